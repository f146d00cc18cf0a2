package com.veltera.miyou.utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers: empty checks, prices in fen shown in yuan, dates and id lists.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** 1234 fen → "12.34". */
    public static String changeF2Y(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String dateFormat(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** [1, 2, 3] with "," → "1,2,3". */
    public static String appendString(String separator, List<Integer> items) {
        StringBuilder builder = new StringBuilder();
        for (Integer item : items) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
