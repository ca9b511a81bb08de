/*
 * RoundedImageView subclass with no extra behavior; JvmOverloads yields the constructors XML
 * inflation needs.
 */
package com.dorvetor.freedownloadvideo.ui.tab.view

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

class TabImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RoundedImageView(context, attrs)
