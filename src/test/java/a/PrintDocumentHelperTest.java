/*
 * Drives PrintDocumentHelper.print under Robolectric with Document, a fake adapter. Document
 * records the attributes it was laid out with and the pages it was asked for, and writes fixed
 * bytes, or it fails at layout or write when given an error text. The callback stores each result
 * as text in the shared outcome field. Each assertion therefore checks the most recent print call,
 * and the tests only pass if print completes layout and write before it returns.
 */
package a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PrintDocumentHelperTest {
    /**
     * The tests only compare these bytes with the file, so they need not form a valid document.
     */
    private static final byte[] PDF = "%PDF-1.4 one page".getBytes();

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * The helper is built with this instance, and the first test checks with assertSame that the
     * same object reaches onLayout unchanged.
     */
    private final PrintAttributes attributes = new PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4).build();
    private final PrintDocumentHelper helper = new PrintDocumentHelper(attributes);
    /**
     * Null until a callback fires; each later print overwrites it.
     */
    private String outcome;
    private final PrintDocumentHelper.Callback callback = new PrintDocumentHelper.Callback() {
        @Override
        public void onSuccess() {
            outcome = "success";
        }

        @Override
        public void onFailure(String reason) {
            outcome = "failure: " + reason;
        }
    };

    /** Plays the WebView's part: lays the document out and writes it, or fails where it is told to. */
    private static class Document extends PrintDocumentAdapter {
        /**
         * A null error lets that step succeed, and a text makes it fail with that text as the
         * reason.
         */
        final String layoutError;
        final String writeError;
        PrintAttributes laidOutWith;
        PageRange[] writtenPages;

        Document(String layoutError, String writeError) {
            this.layoutError = layoutError;
            this.writeError = writeError;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
            // Recorded before the error check, so it is set even when layout fails.
            laidOutWith = newAttributes;
            if (layoutError != null) {
                callback.onLayoutFailed(layoutError);
            } else {
                // LayoutCallback ignores both the info and the changed flag, so their values do
                // not matter here.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder("page.pdf").build(), true);
            }
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                            CancellationSignal cancellationSignal, WriteResultCallback callback) {
            if (writeError != null) {
                callback.onWriteFailed(writeError);
                return;
            }
            try {
                // Writes through the raw descriptor that the helper opened; LayoutCallback closes
                // it after onWriteFinished.
                new FileOutputStream(destination.getFileDescriptor()).write(PDF);
            } catch (IOException e) {
                // onWrite cannot throw a checked exception, so an I/O error becomes a test failure
                // instead of being swallowed.
                throw new AssertionError(e);
            }
            // Set only on success, so a null value shows that no write was finished.
            writtenPages = pages;
            callback.onWriteFinished(pages);
        }
    }

    @Test
    public void printWritesTheLaidOutDocumentIntoANewFolder() throws IOException {
        Document document = new Document(null, null);
        // Neither folder exists yet, so a passing test shows that print creates the missing parent
        // folders.
        File folder = new File(temp.getRoot(), "prints/today");

        helper.print(document, folder, "page.pdf", callback);

        assertEquals("success", outcome);
        assertSame(attributes, document.laidOutWith);
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, document.writtenPages);
        assertArrayEquals(PDF, Files.readAllBytes(new File(folder, "page.pdf").toPath()));
    }

    @Test
    public void printReportsEachFailure() throws IOException {
        // A plain file used as the parent folder makes opening fail; the expected message is built
        // the same way as in LayoutCallback.
        File notAFolder = temp.newFile("taken");
        helper.print(new Document(null, null), notAFolder, "page.pdf", callback);
        assertEquals("failure: Cannot open " + new File(notAFolder, "page.pdf"), outcome);
        // Length 0 confirms that nothing was written into the plain file.
        assertEquals(0, notAFolder.length());

        helper.print(new Document("no pages", null), temp.getRoot(), "layout.pdf", callback);
        assertEquals("failure: no pages", outcome);
        // The file must not exist, because it is only opened after a successful layout.
        assertFalse(new File(temp.getRoot(), "layout.pdf").exists());

        // Here layout and opening succeed and only the write fails, so the failure text comes from
        // onWriteFailed.
        helper.print(new Document(null, "disk full"), temp.getRoot(), "write.pdf", callback);
        assertEquals("failure: disk full", outcome);
    }
}
