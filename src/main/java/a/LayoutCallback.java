/*
 * Bridges the two steps of a PrintDocumentAdapter. When layout finishes, it opens
 * parentDir/fileName through the helper, asks the adapter to write every page into that
 * descriptor, closes the descriptor and then reports onSuccess or onFailure to the
 * PrintDocumentHelper.Callback. A failed layout, a file that cannot be opened and a failed write
 * each end in onFailure with a message.
 */
package a;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 布局完成后把所有页写入 parentDir/fileName，并把结果交给 PrintDocumentHelper.Callback。
 */
class LayoutCallback extends PrintDocumentAdapter.LayoutResultCallback {

    /**
     * Log tag used only when closing the descriptor fails.
     */
    private static final String TAG = "a";
    private final PrintDocumentHelper helper;
    private final PrintDocumentAdapter documentAdapter;
    private final File parentDir;
    private final String fileName;
    private final PrintDocumentHelper.Callback callback;

    LayoutCallback(PrintDocumentHelper helper, PrintDocumentAdapter documentAdapter, File parentDir,
                   String fileName, PrintDocumentHelper.Callback callback) {
        this.helper = helper;
        this.documentAdapter = documentAdapter;
        this.parentDir = parentDir;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
        // The file is opened only after layout has succeeded, so a failed layout leaves no file
        // behind; a null descriptor is how the helper reports that opening failed.
        final ParcelFileDescriptor descriptor = helper.openFileDescriptor(parentDir, fileName);
        if (descriptor == null) {
            callback.onFailure("Cannot open " + new File(parentDir, fileName));
            return;
        }
        // The page info and the changed flag are ignored: all pages are requested every time, and
        // the new CancellationSignal is never cancelled here.
        documentAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        // Closed before onSuccess, so the file is finished and released when the
                        // caller goes on to read it.
                        close(descriptor);
                        callback.onSuccess();
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        close(descriptor);
                        // String.valueOf turns a null error into the text "null" instead of
                        // throwing.
                        callback.onFailure(String.valueOf(error));
                    }
                });
    }

    @Override
    public void onLayoutFailed(CharSequence error) {
        callback.onFailure(String.valueOf(error));
    }

    /**
     * A close failure is only logged, because the write result has already been decided and
     * reported.
     */
    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (IOException e) {
            Log.e(TAG, "Failed to close ParcelFileDescriptor", e);
        }
    }
}
