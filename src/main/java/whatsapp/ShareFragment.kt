package whatsapp

import androidx.fragment.app.Fragment

/**
 * The WhatsApp status screen's fragment (WhatsappActivity), here with only what the back and
 * "open WhatsApp" dispatchers (app.bookmark.DialogActionListener / DialogShareListener kind 3)
 * read from it: its activity and context.
 */
open class ShareFragment : Fragment()
