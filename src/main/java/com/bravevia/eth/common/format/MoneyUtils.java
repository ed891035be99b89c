/*
 * Converts money between cent counts, whole-yuan values and display text. formatAmount renders
 * cents as a comma-grouped amount with two decimals, toCents multiplies yuan by 100, and
 * parseAmountToCents strips currency signs and commas from typed text and returns cents, dropping
 * digits past the second decimal.
 */
package com.bravevia.eth.common.format;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 *金钱相关
 *
 */
public final class MoneyUtils {

    /**
     * 转化成显示金额， ###.##
     *
     * @param amount 单位为分
     */
    public static String formatAmount(Long amount) {
        // Any exception, including the NullPointerException from a null amount, is caught below
        // and yields an empty string.
        try {

            if (!amount.toString().matches("\\-?[0-9]+")) {
                throw new Exception("金额格式有误");
            }
            boolean negative = false;
            String strMongy = amount.toString();

            // The sign is removed here and prefixed again at the end so grouping works on digits
            // only.
            if (strMongy.charAt(0) == '-') {
                negative = true;
                strMongy = strMongy.substring(1);
            }

            StringBuffer buf = new StringBuffer();
            // Short values get leading zeros: 5 gives 0.05 and 42 gives 0.42.
            if (strMongy.length() == 1) {

                buf.append("0.0").append(strMongy);
            } else if (strMongy.length() == 2) {

                buf.append("0.").append(strMongy);
            } else {

                // Yuan digits are appended from the right with a comma before every fourth one,
                // then reversed. Example: 123456789 builds 765,432,1, reverses to 1,234,567 and
                // ends as 1,234,567.89.
                String strLeft = strMongy.substring(0, strMongy.length() - 2);
                int j = 1;
                for (int i = 1; i <= strLeft.length(); i++) {
                    if ((j - 1) % 3 == 0 && j != 1) {

                        buf.append(",");
                    }
                    buf.append(strLeft.substring(strLeft.length() - j, strLeft.length() - j + 1));
                    j++;
                }

                buf.reverse();

                buf.append(".");
                buf.append(strMongy.substring(strMongy.length() - 2));
            }

            if (negative) {
                return "-" + buf.toString();
            } else {
                return buf.toString();
            }
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 元转分
     */
    public static String toCents(Long moneyInYuan) {
        // A null argument throws NullPointerException; BigDecimal keeps the product exact beyond
        // the long range, so 12 gives 1200.
        BigInteger cnt = BigInteger.valueOf(moneyInYuan.longValue());
        BigDecimal val = new BigDecimal(100);
        String strCan = (new BigDecimal(cnt).multiply(val)).toString();
        return strCan;
    }


    /**
     * 将金额字符串转为以分为单位的字符串，小数超过2位时截断，不足2位时补零
     */
    public static String parseAmountToCents(String strcurrent) {

        // Only $, ￥ and commas are removed; spaces or other text make Long.valueOf throw
        // NumberFormatException, and a null string throws NullPointerException.
        strcurrent = strcurrent.replaceAll("\\$|\\￥|\\,", "");

        int inx = strcurrent.indexOf(".");
        int strLen = strcurrent.length();

        Long ilong = Long.valueOf(0);
        // strLen - inx counts the dot plus its decimals: "12.345" gives 6 - 2 = 4, is cut to
        // "12.34" and becomes 1234, so extra digits are truncated, not rounded.
        if (inx == -1) {
            //没有小数点，补2个零，单位为分
            strcurrent = strcurrent + "00";
            ilong = Long.valueOf(strcurrent);
        } else if ((strLen - inx) >= 3) {
            //有大于等于2位小数，保留小数点后2位
            strcurrent = strcurrent.substring(0, inx + 3);
            strcurrent = strcurrent.replace(".", "");
            ilong = Long.valueOf(strcurrent);
        } else if ((strLen - inx) == 2) {
            //有1位小数，补一个零
            strcurrent = strcurrent.substring(0, inx + 2);
            strcurrent = strcurrent.replace(".", "");
            // "12.5" becomes "125" and then 1250.
            strcurrent = strcurrent + "0";
            ilong = Long.valueOf(strcurrent);
        } else {
            //有0位小数，补2个零
            strcurrent = strcurrent.substring(0, inx + 1);
            // A trailing dot, as in "12.", gives 1200.
            strcurrent = strcurrent.replace(".", "");
            strcurrent = strcurrent + "00";
            ilong = Long.valueOf(strcurrent);
        }

        // Going through Long drops leading zeros: "0.05" gives "5".
        return ilong.toString();
    }

    /**
     * 将整型数字转化为字符串， 如果为空  则返回空字符串
     */
    public static String integerToString(Integer amount) {
        if (amount == null) {
            return "";
        }
        return String.valueOf(amount);
    }

}
