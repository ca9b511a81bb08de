package app.instagram.repository

import app.base.BaseRepository

/** The Instagram screen's repository; InstagramModule shares one instance with its view models. */
class InstagramRepository : BaseRepository()
