import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import zalvezo.tools.Tools;
import zalvezo.util.EVoucherException;

/**
 * Writes the data carried by the voucher file named by the argument to standard output; the
 * extension is taken from the file name.
 */
public class Extract {
    public static void main(String[] args) throws Exception {
        Path file = Paths.get(args[0]);
        String name = file.getFileName().toString();
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1);
        try {
            System.out.write(Tools.extractAttachment(Files.readAllBytes(file), extension));
            System.out.flush();
        } catch (EVoucherException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
