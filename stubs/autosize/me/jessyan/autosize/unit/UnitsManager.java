// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served by Maven Central): the settings of
// the units adapted besides dp.
package me.jessyan.autosize.unit;

public class UnitsManager {

    private boolean supportSP = true;
    private float designWidth;
    private float designHeight;
    private Subunits supportSubunits;

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public UnitsManager setDesignSize(float designWidth, float designHeight) {
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits;
        return this;
    }
}
