/*
 * Keeps the variables of FileDownloadManager.pauseDownloadFile alive across a suspension,
 * including a loop index and an iterator. invokeSuspend records the result and hands this object
 * back to pauseDownloadFile, so the call picks up where it stopped.
 */
package app.download.manager;

import java.util.Iterator;

import app.util.coroutines.Continuation;
import app.util.coroutines.internal.ContinuationImpl;
import app.util.coroutines.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvetor.freedownloadvideo.service.downloadmanager.FileDownloadManager", f = "FileDownloadManager.kt", l = {149}, m = "pauseDownloadFile")
public final
class PauseDownloadFileContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;

    public FileDownloadManager currentManager;

    public int index;

    public Iterator iterator;

    public final
    FileDownloadManager manager;

    public PauseDownloadFileContinuation(FileDownloadManager manager, Continuation<? super PauseDownloadFileContinuation> continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit while keeping the other bits of resumeFlags marks this entry as a
        // resumption before pauseDownloadFile runs again.
        resumeFlags |= Integer.MIN_VALUE;
        return manager.pauseDownloadFile(null, this);
    }
}
