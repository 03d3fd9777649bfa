package zalvezo.util;

import java.io.IOException;
import java.util.Base64;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfAttachmentReader {

	/**
	 * Decodes the Base64 text under AttachmentData in the catalog's Attachment dictionary; load
	 * failures and a missing dictionary or AttachmentData throw EVS101.
	 */
	public static byte[] extractPdfAttachment(byte[] pdfFile) {
		PDDocument document = null;
		try {
			// 加载PDF文件
			document = PDDocument.load(pdfFile);

			// 获取文档目录
			COSDictionary documentCatalog = document.getDocumentCatalog().getCOSObject();

			// 查找附件字典
			COSDictionary hiddenDictionary = (COSDictionary) documentCatalog.getDictionaryObject(COSName.getPDFName("Attachment"));

			if (hiddenDictionary == null) {
				throw new EVoucherException(ExceptionConstant.EVS101 + ", 未找到附件");
			}
			// 提取附件数据
			String base64String = hiddenDictionary.getString("AttachmentData");
			if (base64String == null) {
				throw new EVoucherException(ExceptionConstant.EVS101 + ", 未找到附件数据");
			}
			// 解码Base64字符串
			return Base64.getDecoder().decode(base64String);
		} catch (IOException e) {
			throw new EVoucherException(ExceptionConstant.EVS101 + ", PDF文件加载失败", e);
		} finally {
			// Close errors are only printed, keeping the result or original exception.
			if (document != null) {
				try {
					document.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
