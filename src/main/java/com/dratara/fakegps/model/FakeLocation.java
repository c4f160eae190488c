/*
 * Holds a fixed catalog of country entries, each pairing a display name with a Google Maps query
 * URL and a flag drawable resource id. Callers store and pass around only the name, and turn it
 * back into an entry with getFakeLocationByState. That lookup scans the static array through an
 * RxJava Observable and, when no name matches, falls back to a newly built Default entry with an
 * empty URL and resource id 0. The name "Default" marks real-location mode, and isDefault tests
 * for it.
 */
package com.dratara.fakegps.model;

import com.dratara.fakegps.R;

import io.reactivex.Observable;

public class FakeLocation {
    public static final String DEFAULT = "Default";
    public static final String AFGANISTAN = "Afganistan";
    public static final String ARGENTINA = "Argentina";
    public static final String AUSTRALIA = "Australia";
    public static final String AUSTRIA = "Austria";
    public static final String BRAZIL = "Brazil";
    public static final String CANADA = "Canada";
    public static final String CHINA = "China";
    public static final String COSTA_RICA = "Costa Rica";
    public static final String CUBA = "Cuba";
    public static final String CYPRUS = "Cyprus";
    public static final String ITALY = "Italy";
    public static final String MAURITIUS = "Mauritius";
    public static final String MEXICO = "Mexico";
    public static final String POLAND = "Poland";
    public static final String SOUTH_AFRICA = "South Africa";
    public static final String UNITED_ARAB_EMIRATES = "United Arab Emirates";
    public static final String USA = "USA";
    public static final String ZIMBABWE = "Zimbabwe";

    /**
     * Lookup scans this array in index order and takes the first match, so each name should appear
     * once; because the field is public and non-final, replacing or editing it changes what every
     * lookup returns.
     */
    public static FakeLocation[] sFakeLocations = new FakeLocation[]{
            new FakeLocation(AFGANISTAN, "http://maps.google.com/maps?q=loc:34.550517,69.122193", R.drawable.afghanistan),
            new FakeLocation(ARGENTINA, "http://maps.google.com/maps?q=loc:-34.617975,-58.567218", R.drawable.argentina),
            new FakeLocation(AUSTRALIA, "http://maps.google.com/maps?q=loc:-33.881280,151.242320", R.drawable.australia),
            new FakeLocation(AUSTRIA, "http://maps.google.com/maps?q=loc:48.192807,16.379114", R.drawable.austria),
            new FakeLocation(BRAZIL, "http://maps.google.com/maps?q=loc:-22.925086,-43.179176", R.drawable.brazil),
            new FakeLocation(CANADA, "http://maps.google.com/maps?q=loc:43.700039,-79.421667", R.drawable.canada),
            new FakeLocation(CHINA, "http://maps.google.com/maps?q=loc:22.268442,114.187209", R.drawable.china),
            new FakeLocation(COSTA_RICA, "http://maps.google.com/maps?q=loc:9.927764,-84.104336", R.drawable.costa_rica),
            new FakeLocation(CUBA, "http://maps.google.com/maps?q=loc:23.123603,-82.391422", R.drawable.cuba),
            new FakeLocation(CYPRUS, "http://maps.google.com/maps?q=loc:35.250424, 32.943469", R.drawable.cyprus),
            new FakeLocation(ITALY, "http://maps.google.com/maps?q=loc:41.905131,12.458743", R.drawable.italy),
            new FakeLocation(MAURITIUS, "http://maps.google.com/maps?q=loc:-20.159465,57.486764", R.drawable.mauritius),
            new FakeLocation(MEXICO, "http://maps.google.com/maps?q=loc:19.4355143,-99.140625", R.drawable.mexico),
            new FakeLocation(POLAND, "http://maps.google.com/maps?q=loc:52.2297,21.0122", R.drawable.poland),
            new FakeLocation(SOUTH_AFRICA, "http://maps.google.com/maps?q=loc:-25.895792,28.228156", R.drawable.south_africa),
            new FakeLocation(USA, "http://maps.google.com/maps?q=loc:37.7749,-122.4194", R.drawable.usa),
            new FakeLocation(UNITED_ARAB_EMIRATES, "http://maps.google.com/maps?q=loc:25.273040,51.443286", R.drawable.united_arab_emirates),
            new FakeLocation(ZIMBABWE, "http://maps.google.com/maps?q=loc:-17.799587,31.073095", R.drawable.zimbabwe)};

    /**
     * Used as the lookup key and compared with case-sensitive equals, so "Italy" matches but
     * "italy" does not.
     */
    public String state;
    public String gpsUrl;
    /**
     * Is 0 only on the fallback Default entry built by getFakeLocationByState.
     */
    public int flagResId;

    /**
     * Being private, instances come only from the catalog array or from the lookup fallback.
     */
    private FakeLocation(String state, String gpsUrl, int flagResId) {
        this.state = state;
        this.gpsUrl = gpsUrl;
        this.flagResId = flagResId;
    }

    /**
     * Throws IllegalArgumentException on null; otherwise returns the first catalog entry with an
     * equal name, or a new Default entry. Example: "Cuba" returns the Cuba entry, while "Default"
     * or "cuba" finds no match and returns a fresh Default with an empty URL and resource 0.
     */
    public static FakeLocation getFakeLocationByState(final String state) {
        if (state == null) {
            throw new IllegalArgumentException("state cannot be null");
        }
        // fromArray emits synchronously, so blockingGet finishes on the calling thread; first(...)
        // supplies the fallback when the filter lets nothing through.
        return Observable.fromArray(sFakeLocations).filter(f -> f.state.equals(state))
                .first(new FakeLocation(DEFAULT, "", 0)).blockingGet();
    }

    /**
     * A null state throws NullPointerException, because equals is called on it.
     */
    public static boolean isDefault(String state) {
        return state.equals(DEFAULT);
    }
}
