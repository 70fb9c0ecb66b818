/*
 * Describes one reward: a type code, an amount, a value and, for purchase rewards, a product id.
 * getTitle, getDescription and getImage each branch on the type. Coins, peridot, time and type 5
 * are built from local string resources and images. Any other type is looked up through IAPManager
 * by iapId, which must be set with setIapId first.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnDisplayInteger;

public class Hadiah {
    /**
     * Read only for types other than 1, 2, 4 and 5, to find the product and its icon.
     */
    private String iapId;
    private int type; //1 = koin, 2 = peridot, 4 = waktu, 5 = lamaran
    private OwnDisplayInteger amount;
    private int value;

    public Hadiah(int tp, OwnDisplayInteger jml, int nilai) {
        type = tp;
        amount = jml;
        value = nilai;
    }

    /**
     * Builds the text from the largest unit down, skipping units that come out as zero. 90061
     * seconds gives 1 day 1 hour 1 minute 1 second, 3600 gives only 1 hour, and 0 gives an empty
     * string.
     */
    private String formatTime(OwnDisplayInteger waktudetik) {
        OwnDisplayInteger sisaDetik = waktudetik;
        OwnDisplayInteger detikHari = OwnDisplayInteger.fromInt(60 * 60 * 24);
        OwnDisplayInteger detikJam = OwnDisplayInteger.fromInt(60 * 60);
        OwnDisplayInteger detikMenit = OwnDisplayInteger.fromInt(60);
        OwnDisplayInteger nol = OwnDisplayInteger.fromInt(0);
        String hasil = "";

        if (sisaDetik.compareValues(detikHari) >= 0) {
            // divide is applied to whole seconds here, and the product is subtracted back to
            // leave the remainder for the smaller units.
            OwnDisplayInteger hari = sisaDetik.divide(String.valueOf(60 * 60 * 24));
            hasil = hari.toString() + " " + OwnUtilities.getInstance().getResources().getString(R.string.hari);
            sisaDetik = sisaDetik.substract(hari.multiply(String.valueOf(60 * 60 * 24)).toString());
        }
        if (sisaDetik.compareValues(detikJam) >= 0) {
            if (!hasil.isEmpty()) {
                hasil += " ";
            }
            OwnDisplayInteger jam = sisaDetik.divide(String.valueOf(60 * 60));
            hasil += jam.toString() + " " + OwnUtilities.getInstance().getResources().getString(R.string.jam);
            sisaDetik = sisaDetik.substract(jam.multiply(String.valueOf(60 * 60)).toString());
        }
        if (sisaDetik.compareValues(detikMenit) >= 0) {
            if (!hasil.isEmpty()) {
                hasil += " ";
            }
            OwnDisplayInteger menit = sisaDetik.divide(String.valueOf(60));
            hasil += menit.toString() + " " + OwnUtilities.getInstance().getResources().getString(R.string.menit);
            sisaDetik = sisaDetik.substract(menit.multiply(String.valueOf(60)).toString());
        }
        if (sisaDetik.compareValues(nol) > 0) {
            if (!hasil.isEmpty()) {
                hasil += " ";
            }
            hasil += sisaDetik.toString() + " " + OwnUtilities.getInstance().getResources().getString(R.string.detik);
        }

        return hasil;
    }

    public String getTitle() {
        if (type == 1) {
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.koinx), amount.toFormattedString(3));
        } else if (type == 2) {
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.peridotx), amount.toFormattedString(3));
        } else if (type == 4) {
            // Time rewards store their amount in seconds, and formatTime turns it into the unit
            // text.
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.waktuselamax), formatTime(amount));
        } else if (type == 5) {
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.title_lamaran), amount.toGroupedString());
        } else {
            // A product IAPManager does not know falls through to the empty string below.
            IAPData product = IAPManager.getInstance().getProduct(iapId);
            if (product != null) {
                return product.getTitle();
            }
        }

        return "";
    }

    public String getDescription() {
        if (type == 1) {
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.desk_hadiah_uang), amount.toFormattedString(3));
        } else if (type == 2) {
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.desk_hadiah_peridot), amount.toFormattedString(3));
        } else if (type == 4) {
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.penghasilanbandung), formatTime(amount));
        } else if (type == 5) {
            // Type 5 uses the same title_lamaran resource for both title and description.
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.title_lamaran), amount.toGroupedString());
        } else {
            IAPData product = IAPManager.getInstance().getProduct(iapId);
            if (product != null) {
                return product.getDescription();
            }
        }

        return "";
    }

    public void setIapId(String iapId) {
        this.iapId = iapId;
    }

    public String getIapId() {
        return iapId;
    }

    public int getType() {
        return type;
    }

    public OwnDisplayInteger getAmount() {
        return amount;
    }

    public int getValue() {
        return value;
    }

    /**
     * Builds a new image object on every call.
     */
    public OwnImage getImage() {
        if (type == 1) {
            return new OwnImage("challange/ic_koin_large.png");
        } else if (type == 2) {
            return new OwnImage("challange/ic_peridot_large.png");
        } else if (type == 4) {
            return new OwnImage("ui/iap/jamBiru.png");
        } else if (type == 5) {
            return new OwnImage("gacha/loker/icl3_jobfair.png", 45, 45);
        } else {

            OwnImage image = null;
            final String[] adsIds = IAPManager.getInstance().getProductIds();

            // The product's position in IAPManager's id list picks the icon. Positions 9 and 16
            // take their path from string resources. The rest use "ui/iap/" plus the position
            // counted from 1, so position 0 loads "ui/iap/1.png". An id not in the list falls
            // through to null.
            for (int i = 0; i < adsIds.length; i++) {
                if (adsIds[i].compareTo(iapId) == 0) {
                    if (i == 9)
                        image = new OwnImage(OwnUtilities.getInstance().getResources().getString(R.string.icon_jam6));
                    else if (i == 16)
                        image = new OwnImage(OwnUtilities.getInstance().getResources().getString(R.string.icon_ayam4));
                    else
                        image = new OwnImage("ui/iap/" + (i + 1) + ".png");

                    return image;
                }
            }
        }

        return null;
    }
}
