/*
 * Empty view model that only keeps the DatabaseRepository it is given.
 */
package com.dorvetor.freedownloadvideo.ui.tab.setting_screen

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel
import settings.DatabaseRepository

class SettingViewModel(val mRepository: DatabaseRepository) : BaseViewModel() {
}
