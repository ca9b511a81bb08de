/*
 * Carries a parent id, paging values and library params into a SessionTask that runs a paged
 * library request on a session.
 */
package androidx.media3.session;

public final class LibraryParamsTask implements MediaSessionStub.SessionTask {
    public final String parentId;
    public final int page;
    public final int pageSize;
    public final MediaLibraryService.LibraryParams params;

    /**
     * The first int is stored as page and the second as pageSize, with the string between them
     * stored as parentId.
     */
    public LibraryParamsTask(int i, String str, int i2, MediaLibraryService.LibraryParams libraryParams) {
        this.parentId = str;
        this.page = i;
        this.pageSize = i2;
        this.params = libraryParams;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run( MediaSessionImpl session,  MediaSession.ControllerInfo controller, int seq) {
        return MediaSessionStub.runPagedLibraryTask(this.parentId, this.page, this.pageSize, this.params, (MediaLibrarySessionImpl) session, controller, seq);
    }
}
