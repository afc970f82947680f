package app.ui.helper;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.ChineseHelper;

/**
 * 文本转换 工具类
 */
public class TextConvertUtils {


    public static String encrypt(String text) {

        // Null or empty input returns an empty string without calling the converter.
        if (TextUtils.isEmpty(text)) return "";
        String applyText = text;
        try {
            // On a conversion error the input is returned unchanged.
            applyText = ChineseHelper.convertToTraditionalChinese(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return applyText;
    }


    /**
     * There is no empty check here, unlike encrypt. On a conversion error the input is returned as is.
     */
    public static String decrypt(String text) {
        String decryptText = text;
        try {
            decryptText = ChineseHelper.convertToSimplifiedChinese(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptText;
    }


    // 转大写金额
    public static String toChineseAmount(String money) {
        // Empty gives an empty string. Null, or anything Double.parseDouble rejects, throws.
        int length = money.length();
        if (length == 0) return "";
        if (Double.parseDouble(money) == 0.0) return "零元整";

        String[] s1 = {"角", "分"};
        String[] s2 = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String[][] s3 = {{"元", "万", "亿"}, {"", "拾", "佰", "仟"}};
        String str3 = "";
        String decimalText = "";
        String[] string = money.split("\\.");
        // The integer part is taken as a long. Negative amounts skip the loop.
        long m2 = (long) Math.floor(Double.parseDouble(money));

        // Each pass takes four digits for the units, 万 and 亿 groups in turn. For example, 1005
        // gives 壹仟零伍元.
        for (int i = 0; i < s3[0].length && m2 > 0; i++) {
            String str4;
            String str4s = "";
            if (m2 % 10000 == 0 && i != 0) {
                str4 = "零" + str3;
                m2 /= 10000;
            } else {
                int j = 0;
                while (j < s3[1].length && m2 > 0) {
                    str4s = s2[(int) (m2 % 10)] + s3[1][j] + str4s;
                    m2 /= 10;
                    j++;
                }
                str4s = str4s.replaceAll("(零.)+", "零").replaceAll("^$", "零").replaceAll("(零零)+", "零");
                str4s += s3[0][i];
                str4 = (str4s + str3);
            }
            str3 = (str4.replace("零" + s3[0][i], s3[0][i] + "零"));
            if (i > 0)
                str3 = str3.replace(("零" + s3[0][i - 1]), (s3[0][i - 1] + "零"));
        }

        if (string.length > 1) {
            String decimal = string[1];
            int cyl = decimal.length();
            // Only 角 and 分 are used. Later digits are dropped, not rounded.
            if (cyl > s1.length) cyl = s1.length;
            for (int i = 0; i < cyl; i++) {
                int unit = Integer.parseInt(decimal.substring(i, i + 1));
                if (unit != 0) {
                    // A 零 goes before 分 when 角 is zero and there is an integer part. For example,
                    // 1.05 gives 壹元零伍分.
                    if (str3.length() > 0 && unit != 0 && decimalText.length() == 0 && i > 0)
                        decimalText = "零";
                    decimalText = decimalText + s2[unit] + s1[i];
                }
            }
        }

        String str7 = (str3 + (decimalText.length() == 0 ? "整" : decimalText));
        return str7.replaceAll("(零零)+", "零").replace(("零整"), "整");
    }
}
