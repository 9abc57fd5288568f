/*
 * Turns a byte count into a value string and a B, KB, MB or GB unit, dividing by 1024 each time
 * the size is above 900; toString joins the value and suffix with no space.
 */
package net.solmerex;

import android.annotation.SuppressLint;

import java.util.Locale;

public class FileSizeUtils {

    public enum SizeUnit {
        B("B", "B"),
        KB("KB", "KB"),
        MB("MB", "MB"),
        GB("GB", "GB"),
        ;
        public String shortName;
        public String suffix;

        SizeUnit(String shortName, String suffix) {
            this.shortName = shortName;
            this.suffix = suffix;
        }
    }

    public static class FormattedSize {
        public String value;
        public SizeUnit unit;

        public FormattedSize(String value, SizeUnit unit) {
            this.value = value;
            this.unit = unit;
        }

        @Override
        public String toString() {
            return value + unit.suffix;
        }
    }

    @SuppressLint("DefaultLocale")
    public static FormattedSize formatSize(long sizeBytes) {
        return formatSize(sizeBytes, null);
    }

    @SuppressLint("DefaultLocale")
    public static FormattedSize formatSize(long sizeBytes, Locale locale) {
        float size = sizeBytes;
        SizeUnit unit = SizeUnit.B;
        // For example, 5,000,000 bytes is 4882.8 KB, which is above 900, so it becomes 4.77 MB.
        if (size > 900) {
            unit = SizeUnit.KB;
            size = size / 1024;
        }
        if (size > 900) {
            unit = SizeUnit.MB;
            size = size / 1024;
        }
        if (size > 900) {
            unit = SizeUnit.GB;
            size = size / 1024;
        }
        String value = null;
        switch (unit) {
            case B:
            case KB: {
                // B and KB values are truncated to whole numbers, so 2560 bytes gives "2" with KB.
                value = String.valueOf((int) size);
            }
            break;
            case MB: {
                // MB and GB keep two decimals; a null locale formats with the default locale, so
                // the decimal separator may differ, as in "4,77".
                value = locale == null ? String.format("%.2f", size) : String.format(locale, "%.2f", size);
                break;
            }
            case GB: {
                value = locale == null ? String.format("%.2f", size) : String.format(locale, "%.2f", size);
                break;
            }
        }
        return new FormattedSize(value, unit);
    }
}
