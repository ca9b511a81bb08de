package app.extractor3

/** The get_media answer: a JSON array of the video's files. */
class PornHubResponse : ArrayList<PornHubResponseItem>()
