package kz.velreno.platform.menu

import android.content.Context

class MenuModelImpl(private val context: Context) : MenuModel
