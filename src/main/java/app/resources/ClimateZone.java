package app.resources;

public class ClimateZone {

    public static ClimateZone[] zones;
    public static final int[][][] zoneIndex;
    static {
        ZoneFactory factory = new ZoneFactory();
        zones = factory.getZones();
        zoneIndex = factory.getZoneIndex();
    }

    public final float red;
    public final float green;
    public final float blue;
    public final String name;

    public ClimateZone(float r, float g, float b, String name) {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.name = name;
    }

    public static Box lookup(int latitudeIndex, int longitudeIndex, FlexItemStyle columnSpec) {
        // Indices above 7 fall back to 0
        int latitudeLogarithm = latitudeIndex > 7 ? 0 : latitudeIndex;
        // Negative indices are not caught and fail on the array access.
        int longitudeLogarithm = longitudeIndex > 7 ? 0 : longitudeIndex;

        // The third index is the column count halved with integer division, e.g. 5 columns gives
        // 2.
        int zoneId = zoneIndex[latitudeLogarithm][longitudeLogarithm][columnSpec.getColumns() / 2];
        return zones[zoneId].toColor(columnSpec);
    }

    public final Box toColor(FlexItemStyle columnSpec) {
        TextLayoutEngine lineSpec = columnSpec.getLayoutSpec();
        float occupancy = lineSpec.measureLineRange(columnSpec.getColumns(), lineSpec.getLineCount());

        // Each channel is divided by 18 and scaled by occupancy, e.g. red 9 at occupancy 0.5 gives
        // 0.25.
        float r = red / 18.0f * occupancy;
        float g = green / 18.0f * occupancy;
        float b = blue / 18.0f * occupancy;

        return new ColorTile(r, g,b);
    }

    public String getName() {
        return name;
    }
}
