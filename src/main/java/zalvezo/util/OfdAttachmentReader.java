/*
 * Pulls the Doc_0/EVoucher.xml entry out of an OFD package, read as a zip archive, and returns its
 * text as GBK bytes. The input is written to a temporary file for ZipFile to open, and readText
 * decodes the entry line by line. The finally block closes the archive before deleting the file.
 */
package zalvezo.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class OfdAttachmentReader {
	
    public static byte[] extractEvoucherBytes(byte[] ofdFile) {
        ZipFile zipFile = null;
        File tmpFile = null;
        try {
            // 写入临时文件
            tmpFile = File.createTempFile("temp", ".ofd");
            // The file is also marked for deletion at JVM exit, as a backup to the delete in the
            // finally block.
            tmpFile.deleteOnExit();
            Files.write(tmpFile.toPath(), ofdFile);
            // 打开OFD文件
            zipFile = new ZipFile(tmpFile);
            // 读取电子凭证
            ZipEntry entry = zipFile.getEntry("Doc_0/EVoucher.xml");
            if (entry == null) {
                throw new EVoucherException(ExceptionConstant.EVS103 + ", OFD文件格式错误");
            }
            String content;
            try (InputStream is = zipFile.getInputStream(entry)) {
                content = readText(is);
            }
            // Any non-empty entry yields at least one newline, so this check catches only an entry
            // with no bytes.
            if (content.isEmpty()) {
                throw new EVoucherException(ExceptionConstant.EVS103 + ", OFD附件内容为空");
            }
            return content.getBytes("GBK");
        } catch (IOException e) {
            throw new EVoucherException(ExceptionConstant.EVS103 + ", OFD文件加载失败", e);
        } finally {
            try {
                if (zipFile!=null) {
                    zipFile.close();
                }
                if (tmpFile!=null && tmpFile.exists()) {
                    tmpFile.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    private static String readText(InputStream is) throws IOException {
		StringBuilder sb = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charset.forName("GBK")))) {
			// Appending a newline after every line turns CRLF endings into LF and adds a final
			// newline if the entry lacks one.
			for (String line; (line = reader.readLine()) != null; ) {
				sb.append(line).append("\n");
			}
		}
		return sb.toString();
	}

}
