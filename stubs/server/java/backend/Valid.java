// Stand-in backend for the app's servers: input checks shared by the handlers.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * 入参校验
 */
final class Valid {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    private Valid() {
    }

    static boolean phone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 18 位身份证号（校验位按 GB 11643）
     */
    static boolean idCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    /**
     * 车牌：省份简称 + 字母 + 5 或 6 位字母数字
     */
    static boolean plate(String plate) {
        return plate != null && plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}");
    }

    /**
     * 日期：yyyy-MM-dd、yyyy/MM/dd 或 yyyyMMdd；不合法为 null
     */
    static LocalDate date(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd"};
        for (String pattern : patterns) {
            try {
                return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text,
                        DateTimeFormatter.ofPattern(pattern));
            } catch (DateTimeParseException ignored) {
                // 试下一种格式
            }
        }
        return null;
    }

    /**
     * 银行卡号（Luhn 校验）
     */
    static boolean cardNo(String card) {
        if (card == null || !card.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = card.length() - 1; i >= 0; i--) {
            int digit = card.charAt(i) - '0';
            if (twice) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /**
     * MD5 的大写十六进制
     */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02X", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
