// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served by Maven Central): the physical
// unit used as a sub-unit of the layout sizes.
package me.jessyan.autosize.unit;

public enum Subunits {
    MM
}
