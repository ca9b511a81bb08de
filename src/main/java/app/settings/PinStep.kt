package app.settings

/** Whether the private library still needs a PIN ("key_private_password_step"). */
enum class PinStep { STEP_SET_NEW_PIN, STEP_ENTER_PIN }

/** The private library's PIN, digit by digit ("key_private_password"). */
class PinPassword(val pin: List<Int> = emptyList())
