/*
 * Holds the title, body text and image shown on one onboarding page.
 */
package kz.velreno.profile.di

import android.graphics.drawable.Drawable

data class OnboardingUiItem(
    val title: String,
    val text: String,
    val image: Drawable
)
