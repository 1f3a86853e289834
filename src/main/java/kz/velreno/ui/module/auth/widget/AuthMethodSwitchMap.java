package kz.velreno.ui.module.auth.widget;
