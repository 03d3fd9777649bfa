/*
 * Routes an e-voucher file's bytes to the PDF or OFD reader by its extension, ignoring case, and
 * returns the extracted attachment bytes.
 */
package zalvezo.tools;

import zalvezo.util.EVoucherException;
import zalvezo.util.ExceptionConstant;
import zalvezo.util.OfdAttachmentReader;
import zalvezo.util.PdfAttachmentReader;

public class Tools {
    public static byte[] extractAttachment(byte[] fileBytes, String fileExtension) {
        if ("pdf".equalsIgnoreCase(fileExtension)) {
            return PdfAttachmentReader.extractPdfAttachment(fileBytes);
        } else if ("ofd".equalsIgnoreCase(fileExtension)) {
            return OfdAttachmentReader.extractEvoucherBytes(fileBytes);
        } else {
            // Any other extension, including null, throws EVS100 instead of trying to read the
            // file.
            throw new EVoucherException(ExceptionConstant.EVS100 + ", 不支持的文件类型！");
        }
    }
}
