package app.events

import app.download.db.DownloadEntity

/** A row of the downloading table changed ([entity]), or several did (null). */
class DownloadUpdateEvent(val entity: DownloadEntity?)
