/*
 * Keeps the working variables of FileDownloadManager.resumeDownloadFile across its suspensions:
 * the pending file list, the items, the current file, the iterator with its index, and the queue
 * item. invokeSuspend stores the result and passes this object back to resumeDownloadFile, which
 * then continues with those saved values.
 */
package app.download.manager;

import app.extractor.MediaInfo;
import app.util.coroutines.Continuation;
import app.util.coroutines.internal.ContinuationImpl;
import app.util.coroutines.internal.DebugMetadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "com.dorvetor.freedownloadvideo.service.downloadmanager.FileDownloadManager", f = "FileDownloadManager.kt", l = {165, 167, 169}, m = "resumeDownloadFile")
public final
class ResumeDownloadFileContinuation extends ContinuationImpl {
    public ArrayList pendingFiles;

    public List items;

    public MediaInfo file;

    public Object result;
    public int resumeFlags;

    public FileDownloadManager currentManager;

    public int index;

    public Iterator iterator;

    public AppDataSource queueItem;

    public final
    FileDownloadManager manager;

    public ResumeDownloadFileContinuation(FileDownloadManager manager, Continuation<? super ResumeDownloadFileContinuation> continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of resumeFlags is added. The other bits are kept, then
        // resumeDownloadFile is re-entered with this continuation.
        resumeFlags |= Integer.MIN_VALUE;
        return manager.resumeDownloadFile(null, null, this);
    }
}
