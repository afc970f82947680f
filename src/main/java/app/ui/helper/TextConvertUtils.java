/*
 * Converts text between simplified and traditional Chinese with jpinyin's ChineseHelper, and
 * formats a decimal number string as an uppercase Chinese money amount.
 */
package app.ui.helper;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.ChineseHelper;

/**
 * 文本转换 工具类
 */
public class TextConvertUtils {


    public static String encrypt(String text) {

        // Null and empty input both give "".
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
        int length = money.length();
        if (length == 0) return "";
        if (Double.parseDouble(money) == 0.0) return "零元整";

        String[] decimalUnits = {"角", "分"};
        String[] digitNames = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String[][] units = {{"元", "万", "亿"}, {"", "拾", "佰", "仟"}};
        String integerText = "";
        String decimalText = "";
        String[] parts = money.split("\\.");
        // The integer part is taken as a long. Negative amounts skip the loop.
        long integerPart = (long) Math.floor(Double.parseDouble(money));

        for (int i = 0; i < units[0].length && integerPart > 0; i++) {
            String groupText;
            String groupDigits = "";
            if (integerPart % 10000 == 0 && i != 0) {
                groupText = "零" + integerText;
                integerPart /= 10000;
            } else {
                int j = 0;
                while (j < units[1].length && integerPart > 0) {
                    groupDigits = digitNames[(int) (integerPart % 10)] + units[1][j] + groupDigits;
                    integerPart /= 10;
                    j++;
                }
                // Collapses zero runs. For 1005 the group is built as 壹仟零佰零拾伍, and (零.)+ turns it
                // into 壹仟零伍; an all-zero group shrinks to a single 零.
                groupDigits = groupDigits.replaceAll("(零.)+", "零").replaceAll("^$", "零").replaceAll("(零零)+", "零");
                groupDigits += units[0][i];
                groupText = (groupDigits + integerText);
            }
            // Moves a 零 from before a unit to after it (零元 becomes 元零), so the zero reads after
            // the unit and the final cleanup can merge or drop it.
            integerText = (groupText.replace("零" + units[0][i], units[0][i] + "零"));
            if (i > 0)
                integerText = integerText.replace(("零" + units[0][i - 1]), (units[0][i - 1] + "零"));
        }

        if (parts.length > 1) {
            String decimal = parts[1];
            int decimalCount = decimal.length();
            if (decimalCount > decimalUnits.length) decimalCount = decimalUnits.length;
            for (int i = 0; i < decimalCount; i++) {
                int unit = Integer.parseInt(decimal.substring(i, i + 1));
                if (unit != 0) {
                    // When the integer part is non-empty, a zero 角 followed by a non-zero 分 adds
                    // 零: "12.05" gives 壹拾贰元零伍分, while "1005.30" gives 壹仟零伍元叁角.
                    if (integerText.length() > 0 && unit != 0 && decimalText.length() == 0 && i > 0)
                        decimalText = "零";
                    decimalText = decimalText + digitNames[unit] + decimalUnits[i];
                }
            }
        }

        // With no decimal digits the text ends in 整. Doubled zeros are merged and 零整 becomes 整, so
        // 100000000 ends as 壹亿元整.
        return (integerText + (decimalText.length() == 0 ? "整" : decimalText)).replaceAll("(零零)+", "零").replace(("零整"), "整");
    }
}
