/*
 * Holds message strings, each a code, '#' and a description, which callers join with extra detail
 * before throwing.
 */
package zalvezo.util;

public class ExceptionConstant {
    public static String EVS001 = "EVS001#篡改异常";
    public static String EVS002 = "EVS002#算法标识异常";
    public static String EVS003 = "EVS003#数据结构异常";
    public static String EVS004 = "EVS004#算法异常";
    public static String EVS005 = "EVS005#计算摘要失败";
    public static String EVS006 = "EVS006#数据结构异常";

    /**
     * Tools uses EVS100 for an unsupported file type; the PDF and OFD readers use EVS101 and
     * EVS103.
     */
    public static String EVS100 = "EVS100#参数不合法";
    public static String EVS101 = "EVS101#提取PDF附件数据异常";
    public static String EVS102 = "EVS102#文件处理异常";
    public static String EVS103 = "EVS103#提取OFD附件数据异常";

    public static String EVS999 = "EVS999#未定义异常信息";
}
