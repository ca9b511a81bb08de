/*
 * Holds the state of FileDownloadManager.addQueueTs across its suspensions, including the manager
 * and queue item it was working with. invokeSuspend stores the incoming result and re-enters
 * addQueueTs with this same object, so the call resumes with the saved fields instead of starting
 * afresh.
 */
package app.download.manager;

import app.util.coroutines.Continuation;
import app.util.coroutines.internal.ContinuationImpl;
import app.util.coroutines.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvetor.freedownloadvideo.service.downloadmanager.FileDownloadManager", f = "FileDownloadManager.kt", l = {134, 138}, m = "addQueueTs")
public final
class AddQueueTsContinuation extends ContinuationImpl {
    public int resumeFlags;

    public FileDownloadManager currentManager;

    public AppDataSource queueItem;

    public Object result;

    public final
    FileDownloadManager manager;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the top bit of resumeFlags and leaves the lower
        // bits as they were, before addQueueTs is entered again.
        resumeFlags |= Integer.MIN_VALUE;
        FileDownloadManager.Companion companion = FileDownloadManager.Companion;
        return manager.addQueueTs(null, null, this);
    }

    public AddQueueTsContinuation(FileDownloadManager manager, Continuation<? super AddQueueTsContinuation> continuation) {
        super(continuation);
        this.manager = manager;
    }
}
