/*
 * Tests Tools.extractAttachment for three kinds of input, chosen by the extension argument: PDFs
 * built in memory with PDFBox, zips built with ZipOutputStream, and unsupported extensions. Each
 * test checks either the returned bytes or the exact EVoucherException message, including its code
 * prefix.
 */
package zalvezo.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;

import zalvezo.util.EVoucherException;

public class ToolsTest {

    @Test
    public void pdfReturnsDecodedAttachmentData() throws IOException {
        byte[] data = "<EVoucher/>".getBytes("UTF-8");
        String base64 = Base64.getEncoder().encodeToString(data);
        // The value is stored as Base64 text, so a match shows the bytes come back decoded to the
        // original UTF-8 data.
        assertArrayEquals(data, Tools.extractAttachment(pdf("AttachmentData", base64), "PDF"));
    }

    @Test
    public void pdfErrors() throws IOException {
        // A null key leaves out the Attachment dictionary entirely, while the "Other" key below
        // gives a dictionary without an AttachmentData entry, so each message is reached
        // separately.
        assertFails("EVS101#提取PDF附件数据异常, 未找到附件", pdf(null, null), "pdf");
        assertFails("EVS101#提取PDF附件数据异常, 未找到附件数据", pdf("Other", "x"), "pdf");
        assertFails("EVS101#提取PDF附件数据异常, PDF文件加载失败", "not a pdf".getBytes("UTF-8"), "pdf");
    }

    @Test
    public void ofdReturnsEvoucherXmlAsGbkWithNewlines() throws IOException {
        byte[] xml = "<凭证>\r\n<金额>1</金额>\r\n</凭证>".getBytes("GBK");
        // The expected output turns each CRLF into LF and adds a trailing newline, still in GBK.
        byte[] expected = "<凭证>\n<金额>1</金额>\n</凭证>\n".getBytes("GBK");
        assertArrayEquals(expected, Tools.extractAttachment(ofd("Doc_0/EVoucher.xml", xml), "ofd"));
    }

    @Test
    public void ofdErrors() throws IOException {
        // Any entry name other than Doc_0/EVoucher.xml gives the format error; the right name with
        // no content gives the empty-content message.
        assertFails("EVS103#提取OFD附件数据异常, OFD文件格式错误", ofd("Doc_0/Other.xml", new byte[1]), "ofd");
        assertFails("EVS103#提取OFD附件数据异常, OFD附件内容为空", ofd("Doc_0/EVoucher.xml", new byte[0]), "ofd");
        assertFails("EVS103#提取OFD附件数据异常, OFD文件加载失败", "not a zip".getBytes("UTF-8"), "ofd");
    }

    @Test
    public void otherExtensionsAreRejected() {
        assertFails("EVS100#参数不合法, 不支持的文件类型！", new byte[0], "xml");
        // A null extension must get the same rejection as an unknown one.
        assertFails("EVS100#参数不合法, 不支持的文件类型！", new byte[0], null);
    }

    private static void assertFails(String message, byte[] fileBytes, String fileExtension) {
        // assertThrows returns the caught exception, so its whole message is compared.
        assertEquals(message, assertThrows(EVoucherException.class,
                () -> Tools.extractAttachment(fileBytes, fileExtension)).getMessage());
    }

    /** A one-page PDF whose catalog holds an Attachment dictionary with one entry when key is given. */
    private static byte[] pdf(String key, String value) throws IOException {
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            if (key != null) {
                COSDictionary attachment = new COSDictionary();
                attachment.setString(key, value);
                document.getDocumentCatalog().getCOSObject().setItem(COSName.getPDFName("Attachment"), attachment);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }

    /** A zip holding one entry. */
    private static byte[] ofd(String entryName, byte[] content) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entryName));
            zip.write(content);
        }
        // The zip is closed first so its central directory is written; bytes taken earlier would
        // not form a complete archive.
        return out.toByteArray();
    }
}
