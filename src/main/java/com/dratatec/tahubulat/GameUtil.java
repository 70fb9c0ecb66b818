/*
 * Singleton helper for the game that turns numbers, currency amounts and durations into display
 * strings, reads the current local date and time for calendar checks, computes the stacked
 * multiplier reward, and shares or downloads bitmaps. The constructor loads the currency unit
 * names and two typefaces once, so the engine's resources must be ready by the first getInstance
 * call. Sharing runs over shared fields: shareBitmap stores the photo, text and activity, then
 * either calls saveAndShare at once or tells the game that storage permission is needed.
 * requestStoragePermission and a later saveAndShare both read those stored fields, and
 * saveAndShare clears them when it finishes.
 */
package com.dratatec.tahubulat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.dratatec.engine.OwnActivity;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.GraphicUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class GameUtil {
    private static GameUtil instance;
    /**
     * activity, photo and shareText hold one pending share. shareBitmap sets them, and
     * saveAndShare reads and then clears them.
     */
    private OwnActivity activity;
    /**
     * Localized unit names used by formatCurrencyShort and getCurrencyUnit. They are loaded in the
     * constructor and replaced only by reloadCurrencyUnits.
     */
    private String[] currencyUnits;
    private Bitmap photo;
    private String shareText;

    /**
     * Indexed by how many times formatLargeNumber divided by 1024, so a value needing no division
     * is shown with "KB".
     */
    private final String[] sizeSuffixes = new String[]{"KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB", "*"};

    public Typeface comicFont, adlibFont;

    public static GameUtil getInstance() {
        if (instance == null) {
            instance = new GameUtil();
        }

        return instance;
    }

    private GameUtil() {
        currencyUnits = OwnUtilities.getInstance().getResources().getStringArray(R.array.satuan_uang);

        comicFont = GraphicUtilities.getInstance2().loadTypeface("font/ComicNeue-Bold.ttf");
        adlibFont = GraphicUtilities.getInstance2().loadTypeface("font/ADLIB.TTF");
    }

    /**
     * Inserts a comma before each complete group of three characters counted from the right, but
     * never at the front. "1234567" becomes "1,234,567", "123" stays "123" and an empty string
     * gives "".
     */
    public String formatThousands(String nilai) {
        String result = "";

        int selisih = 0;
        for (int i = nilai.length() - 1; i >= 0; i--) {
            result = nilai.charAt(i) + result;

            selisih++;

            if (selisih == 3 && i != 0) {
                result = "," + result;
                selisih = 0;
            }
        }

        return result;
    }

    /**
     * Requires shareBitmap to have set photo, activity and shareText. The file name is fixed, so
     * each share overwrites the previous image.
     */
    public void saveAndShare() {
        Intent share = new Intent();
        share.setAction("android.intent.action.SEND");
        final File myDir = new File(Environment.getExternalStorageDirectory(), "TahuBulatFoto");
        if (!myDir.exists()) {
            myDir.mkdir();
        }
        final File file = new File(myDir, "shareFoto.jpg");
        try {
            // A failure while writing is only logged; the share intent below is still sent
            // pointing at the file.
            final OutputStream out = new FileOutputStream(file);
            try {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Uri fileUri = Uri.fromFile(file);
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        share.setType("image/jpeg");
        // Request code 2101 lets the activity's result callback tell this share apart from the
        // permission request, which uses 2100.
        activity.startActivityForResult(share, 2101);
        // Dropping the pending state releases the activity and bitmap, so another saveAndShare
        // needs a fresh shareBitmap first.
        activity = null;
        photo = null;
        shareText = null;
    }

    /**
     * The lookup throws NameNotFoundException for an unknown package, which becomes false.
     */
    public boolean isPackageInstalled(String packagename, OwnActivity context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Uses the activity stored by shareBitmap, so it must run after shareBitmap and before
     * saveAndShare clears that field.
     */
    public void requestStoragePermission() {
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2100);
    }

    public void shareBitmap(Bitmap photo, String pesan, OwnActivity activity, MainGame gim) {
        this.photo = photo;
        this.activity = activity;
        shareText = pesan;

        // Runtime permission checks exist only from API 23; older versions grant storage access at
        // install, so the file is written straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The pending fields stay set here so saveAndShare can still run after the
                // permission is granted.
                gim.onStoragePermissionRequired();
            } else {
                saveAndShare();
            }
        } else {
            saveAndShare();
        }
    }

    /**
     * index must be 0 to 13, otherwise an ArrayIndexOutOfBoundsException is thrown. Three names
     * come from string resources and follow the device language.
     */
    public String getCityName(int index) {
        String[] names = new String[]{"Bandung", "Jakarta", "Medan", "Surabaya", "Bali", "Palembang", "Korea", "Festival", OwnUtilities.getInstance().getResources().getString(R.string.jepang), OwnUtilities.getInstance().getResources().getString(R.string.belanda), "Dubai", "Majapahit", OwnUtilities.getInstance().getResources().getString(R.string.nama_purba), "Tahu Con"};

        return names[index];
    }

    public String[] getCityNames() {
        return new String[]{"Bandung", "Jakarta", "Medan", "Surabaya", "Bali", "Palembang", "Korea", "Festival", OwnUtilities.getInstance().getResources().getString(R.string.jepang), OwnUtilities.getInstance().getResources().getString(R.string.belanda), "Dubai", "Majapahit", OwnUtilities.getInstance().getResources().getString(R.string.nama_purba), "Tahu Con"};
    }

    /**
     * Same fourteen names as getCityNames, with positions 1 and 2 swapped and positions 4 and 5
     * swapped.
     */
    public String[] getAlternateCityNames() {
        return new String[]{"Bandung", "Medan", "Jakarta", "Surabaya", "Palembang", "Bali", "Korea", "Festival", OwnUtilities.getInstance().getResources().getString(R.string.jepang), OwnUtilities.getInstance().getResources().getString(R.string.belanda), "Dubai", "Majapahit", OwnUtilities.getInstance().getResources().getString(R.string.nama_purba), "Tahu Con"};
    }

    public boolean isWeekend() {
        // Calendar.getInstance uses the device's default time zone, so these date helpers report
        // local wall-clock values.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));

        int day = calendar.get(Calendar.DAY_OF_WEEK);

        return day == Calendar.SUNDAY || day == Calendar.SATURDAY;
    }

    public int getDayOfMonth() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    public int getHourOfDay() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour;
    }

    public int getMonth() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));

        // Calendar.MONTH is zero-based: January is 0 and December is 11.
        int month = calendar.get(Calendar.MONTH);
        return month;
    }

    public int getYear() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));

        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    /**
     * Any exception, including one from a null or non-numeric string, leaves the default. "12"
     * gives 12, while "12a" gives nilaidefault.
     */
    public int parseIntOrDefault(String integer, int nilaidefault) {
        int result = nilaidefault;
        try {
            result = Integer.parseInt(integer);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Months are zero-based Calendar values. beginMonth is the upper month bound and endMonth the
     * lower. Inside a single month the day must lie from endDay to startDay. Otherwise a month
     * strictly between the bounds passes, the beginMonth side passes up to startDay, and the
     * endMonth side passes from endDay on. Example: with beginMonth 11, startDay 31, endMonth 10
     * and endDay 15, the 20th of month 10 passes by the last branch, but the 10th does not.
     */
    public boolean isDateInRange(int startDay, int beginMonth, int year, int endDay, int endMonth) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);

        //jika tahun cocok.
        if (calendar.get(Calendar.YEAR) == year) {
            //jika bulan berada dalam kisaran
            if (month <= beginMonth && month >= endMonth) {
                //jika awal dan akhir berada di bulan yang sama
                if (beginMonth == endMonth) {
                    if (day >= endDay && day <= startDay) {
                        return true;
                    }
                } else if (month < beginMonth && month > endMonth) {
                    return true;
                } else if (day <= startDay && month == beginMonth) {
                    return true;
                } else if (day >= endDay && month == endMonth) {
                    return true;
                }
            }
        }

        return false;
    }

    public void reloadCurrencyUnits() {
        currencyUnits = OwnUtilities.getInstance().getResources().getStringArray(R.array.satuan_uang);
    }

    /**
     * Index 2 is the default unit, so satuan_uang must hold at least three entries.
     */
    public String getDefaultCurrencyUnit() {
        return getCurrencyUnit(2);
    }

    public String getCurrencyUnit(int index) {
        return currencyUnits[index];
    }

    /**
     * Fetching and decoding run on a new thread, and both listener callbacks are invoked on that
     * thread, not the UI thread. Only IOException, including a malformed URL, reaches
     * onDownloadFailed. A stream that cannot be decoded makes BitmapFactory return null, which is
     * passed to onDownloadComplete.
     */
    public void downloadBitmap(final String url, final BitmapDownloaderListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream input = new URL(url).openStream();

                    Bitmap bm;
                    try {
                        bm = BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }

                    listener.onDownloadComplete(bm);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onDownloadFailed();
                }
            }
        }).start();
    }

    /**
     * The text_max string is returned unchanged. Any other input must be a decimal integer for
     * BigInteger, and the remainder of the last division supplies one decimal digit.
     */
    public String formatLargeNumber(String longString) {
        if (longString.compareTo(OwnUtilities.getInstance().getResources().getString(R.string.text_max)) == 0) {
            return longString;
        } else {
            BigInteger count = new BigInteger(longString);

            BigInteger remainder = BigInteger.ZERO;
            int postfixIndex = 0;
            // Example: "1536000" divides to 1500 with remainder 0, then to 1 with remainder 476,
            // giving "1.4" plus suffix index 2, "1.4GB". "500" needs no division and gives
            // "500.0KB".
            while (count.compareTo(BigInteger.valueOf(1024)) >= 0) {
                postfixIndex++;

                remainder = count.mod(BigInteger.valueOf(1024));
                count = count.divide(BigInteger.valueOf(1024));
            }

            String sisa = "0";
            // Remainders of 1000 or more show as 9. Remainders with fewer than three digits show as 0.
            if (remainder.compareTo(BigInteger.valueOf(1000)) >= 0) {
                sisa = "9";
            } else if (remainder.toString().length() == 3) {
                // Only the first digit of a three-digit remainder is kept, so 476 shows as 4
                // without rounding.
                sisa = "" + remainder.toString().charAt(0);
            }


            // postfixIndex stays inside the nine suffixes only while at most eight divisions are
            // needed.
            return count.toString() + '.' + sisa + sizeSuffixes[postfixIndex];
        }
    }

    /**
     * Keeps only the most significant digit group and appends the unit name for the dropped
     * groups. Example: "1234567" has length 7, leaving one leading digit, so the text starts
     * "1.2", and index (7-1)/3-1 = 1 selects currencyUnits[1]. "123" gives index -1, so no unit is
     * added and trim removes the trailing space. The input must be non-empty, since a remainder of
     * 0 becomes 3 and charAt(0) is read.
     */
    public String formatCurrencyShort(String longString) {
        String hasil = "";
        final int panjang = longString.length();

        int leadingDigits = panjang % 3;

        if (leadingDigits == 0) {
            leadingDigits = 3;
        }

        int index;
        //ambil karakter berdasarkan jumlah karakter sisa terlebih dahulu
        if (leadingDigits == 1 && panjang > 1) {
            hasil = longString.charAt(0) + "." + longString.charAt(1);
        } else {
            for (index = 0; index < leadingDigits; index++) {
                hasil = hasil + longString.charAt(index);
            }
        }

        //hilangkan nilai terakhir karena nilai terakhir dicari nama selanjutnya
        index = ((panjang - 1) / 3) - 1;

        // Numbers longer than the unit table covers keep the largest unit, but only the leading
        // group is still shown.
        if (index >= currencyUnits.length)
            index = currencyUnits.length - 1;

        hasil = hasil + " ";

        if (index >= 0 && index < currencyUnits.length) {
            hasil = hasil + currencyUnits[index];
        }

        return hasil.trim();

    }

    /**
     * Returns the income over maxDetik seconds, producing one tahu every waktuTahu seconds at
     * nilaiTahu each, with boosts stacked on top. batasTahu is the number of production ticks, and
     * each boost's tick count is clamped to it.
     */
    public BigDecimal calculateMultiplierReward(int maxDetik, final TakoBalon tb, final SahurObject so, final TakoSnowMan tsm, final WifiItemUI wifi, float waktuTahu, float nilaiTahu, boolean turboTahu) {
        BigDecimal hasil = BigDecimal.ZERO;

        // Example: maxDetik 60 with waktuTahu 2.5 gives 24 ticks.
        int batasTahu = (int) Math.floor(maxDetik * 1.0 / waktuTahu);

        int waktuRewardTemp = tb.isForever() ? batasTahu : (int) (tb.getElapsedSeconds() / waktuTahu);

        if (waktuRewardTemp > batasTahu)
            waktuRewardTemp = batasTahu;

        int rewardSahur = so.isRunning() ? (int) Math.floor(so.getElapsedSeconds() / waktuTahu) : 0;

        if (rewardSahur > batasTahu)
            rewardSahur = batasTahu;

        int rewardSalju = tsm.isActive() ? (int) (Math.floor(tsm.getElapsedSeconds() / waktuTahu)) : 0;

        if (rewardSalju > batasTahu)
            rewardSalju = batasTahu;

        // Limited wifi covers one tick per 512 units of its amount. When the amount covers every
        // tick, or wifi is unlimited, it counts as batasTahu ticks.
        int rewardWifi = !wifi.isUnlimited() && BigInteger.valueOf(batasTahu * 512).compareTo(new BigInteger(wifi.getAmountText())) > 0 ? Integer.parseInt(wifi.getAmountText()) / 512 : batasTahu;
        if (!turboTahu) {
            //batasi jumlah turbo sesuai jumlah max tahu
            if (rewardWifi > batasTahu)
                rewardWifi = batasTahu;

            // Without turbo, an active limited wifi is charged 512 per tick it covered, so this
            // calculation also changes wifi's state.
            if (wifi.isActive() && !wifi.isUnlimited())
                wifi.spend(BigInteger.valueOf(rewardWifi).multiply(BigInteger.valueOf(512)));
        } else if (wifi.isActive()) {
            // With turbo, an active wifi covers every tick and nothing is spent.
            rewardWifi = batasTahu;
        }

        // Each entry pairs a tick count (order) with the factor its boost adds: base 1; balloon,
        // sahur and snowman 2 each; wifi its price when active.
        MultiplierResumeData[] multipliers = new MultiplierResumeData[5];

        multipliers[0] = new MultiplierResumeData(batasTahu, 1);
        multipliers[1] = new MultiplierResumeData(waktuRewardTemp, 2);
        multipliers[2] = new MultiplierResumeData(rewardSahur, 2);
        multipliers[3] = new MultiplierResumeData(rewardWifi, wifi.isActive() ? wifi.getPriceInt() : 1);
        multipliers[4] = new MultiplierResumeData(rewardSalju, 2);

        // The starting factor is the product of every boost: 2×2×2 from the three doubling boosts,
        // times the wifi price.
        int tempMultiplier = 8 * (wifi.isActive() ? wifi.getPriceInt() : 1);

        Arrays.sort(multipliers);

        int lastOrder = 0;

        // Each step pays the ticks between the previous entry's count and this one at the current
        // factor, then divides that entry's factor out. Example with counts ascending and wifi
        // inactive (sahur 0, snowman 0, balloon 4, wifi 10, base 10), starting from 8: the first
        // two steps add nothing and leave 2. The balloon step pays 4×2 and leaves 1, and the wifi
        // step pays 6×1, for a total of 14×nilaiTahu.
        for (int i = 0; i < multipliers.length; i++) {
            Log.d("HASIL HITUNG", multipliers[i].order + "," + multipliers[i].multiplier + "," + lastOrder);
            hasil = hasil.add(BigDecimal.valueOf(multipliers[i].order - lastOrder).multiply(BigDecimal.valueOf(nilaiTahu)).multiply(BigDecimal.valueOf(tempMultiplier)));
            lastOrder = multipliers[i].order;
            tempMultiplier = tempMultiplier / multipliers[i].multiplier;
        }

        return hasil;
    }

    /**
     * startTime is in milliseconds and durationSeconds in seconds, and the remaining time is
     * floored at zero. Hours do not wrap at 24, so 90061 seconds left shows as "25:01:01".
     */
    public String formatCountdown(long startTime, long durationSeconds) {
        long sisaWaktu = durationSeconds - ((System.currentTimeMillis() - startTime) / 1000);

        if (sisaWaktu < 0) {
            sisaWaktu = 0;
        }
        long hours = sisaWaktu / 3600;
        long minutes = (sisaWaktu % 3600) / 60;
        long seconds = sisaWaktu % 60;

        return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    /**
     * Same layout as formatCountdown, for a number of seconds already known; negative input shows
     * "00:00:00".
     */
    public String formatDuration(long durasi) {
        if (durasi < 0) {
            durasi = 0;
        }

        long hours = durasi / 3600;
        long minutes = (durasi % 3600) / 60;
        long seconds = durasi % 60;

        return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    /**
     * Shows the two largest units, starting from the first nonzero one. 90061 seconds gives 1 day
     * and 1 hour, 125 gives 2 minutes and 5 seconds, and 0 gives 0 seconds. Only negative input
     * gives the waktu_habis text.
     */
    public String formatTimeRemaining(long sisaWaktu) {
        if (sisaWaktu < 0) {
            return OwnUtilities.getInstance().getResources().getString(R.string.waktu_habis);
        } else {
            long days = sisaWaktu / 86400;
            long hours = (sisaWaktu % 86400) / 3600;
            long minutes = (sisaWaktu % 3600) / 60;
            long seconds = sisaWaktu % 60;

            String hasil = "";
            if (days > 0) {
                hasil = days + " " + OwnUtilities.getInstance().getResources().getString(R.string.hari) + ' ' + hours + " " + OwnUtilities.getInstance().getResources().getString(R.string.jam);
            } else {
                if (hours > 0) {
                    hasil = hours + " " + OwnUtilities.getInstance().getResources().getString(R.string.jam) + ' ' + minutes + " " + OwnUtilities.getInstance().getResources().getString(R.string.menit);
                } else {
                    if (minutes > 0) {
                        hasil = minutes + " " + OwnUtilities.getInstance().getResources().getString(R.string.menit) + ' ' + seconds + " " + OwnUtilities.getInstance().getResources().getString(R.string.detik);
                    } else {
                        hasil = seconds + " " + OwnUtilities.getInstance().getResources().getString(R.string.detik);
                    }
                }
            }

            return hasil;
        }
    }

    /**
     * Weeks start on Sunday, and the count is lowered by one on every day except Saturday.
     */
    public int getWeekOfYear(long time) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTime(new Date(time));

        int minggu = calendar.get(Calendar.WEEK_OF_YEAR);
        if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
            minggu--;
        }

        return minggu;
    }

    /**
     * month is zero-based. Calendar.set keeps the current time of day, so the gap is close to
     * whole days. Integer division truncates it, and a future date gives a negative count.
     */
    public int daysSince(int year, int month, int day) {
        final Calendar pembandingkalendar = Calendar.getInstance();
        pembandingkalendar.set(year, month, day);

        long selisihWaktu = System.currentTimeMillis() - pembandingkalendar.getTimeInMillis();

        //convert to second
        long selisihSecond = selisihWaktu / 1000;

        //convert to days
        return (int) (selisihSecond / 86400);
    }

    public String getTimeOfDayLabel() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTime(new Date(System.currentTimeMillis()));

        // The ranges share their end hours and the first match wins. That gives morning for 4 to
        // 10, midday for 11 to 15, afternoon for 16 to 18, and night otherwise.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 4 && hour <= 10) { // jam 4 subuh  sampai 10 pagi
            return OwnUtilities.getInstance().getResources().getString(R.string.pagi);
        } else if (hour >= 10 && hour <= 15) { //jam 10 pagi sampai jam 3 sore
            return OwnUtilities.getInstance().getResources().getString(R.string.siang);
        } else if (hour >= 15 && hour <= 18) { //jam 3 sore sampai jam 6 sore
            return OwnUtilities.getInstance().getResources().getString(R.string.sore);
        } else {
            return OwnUtilities.getInstance().getResources().getString(R.string.malam);
        }
    }


    public int getDayOfYear() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));

        // DAY_OF_YEAR starts at 1, so January 1 returns -334.
        int hari = calendar.get(Calendar.DAY_OF_YEAR);

        return hari - 335;
    }

    public boolean isNightTime() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        //jika waktu malam (jam 6 sore sampai jam 6 pagi)
        if (hour >= 18 || hour <= 6) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * True when either the moment durasi seconds ago or now falls in the night hours of
     * isNightTime, or when the day of month differs between the two.
     */
    public boolean wasDayChangedOrNight(long durasi) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis() - (durasi * 1000)));

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(new Date(System.currentTimeMillis()));

        int hournow = calendar.get(Calendar.HOUR_OF_DAY);
        int daynow = calendar.get(Calendar.DAY_OF_MONTH);

        if ((hour >= 18 || hour <= 6) || (hournow >= 18 || hournow <= 6) || day != daynow) {
            return true;
        } else {
            return false;
        }
    }
}
