/*
 * Identifies an input device by vendor id, input device id and device index, each of which may be
 * null. Equality and hashing cover all three fields, so instances can serve as keys in hash-based
 * collections.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;
import java.util.Objects;

public class InputDeviceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    String vendorId;
    Integer inputDeviceId;
    Integer deviceIndex;

    public Integer getInputDeviceId() {
        return inputDeviceId;
    }

    public void setInputDeviceId(Integer inputDeviceId) {
        this.inputDeviceId = inputDeviceId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public Integer getDeviceIndex() {
        return deviceIndex;
    }

    public void setDeviceIndex(Integer deviceIndex) {
        this.deviceIndex = deviceIndex;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // base instance.
        if (o == null || getClass() != o.getClass()) return false;
        InputDeviceInfo that = (InputDeviceInfo) o;
        // Objects.equals treats two nulls as equal, so two fresh instances with no fields set
        // compare equal.
        return Objects.equals(vendorId, that.vendorId) &&
                Objects.equals(inputDeviceId, that.inputDeviceId)
                && Objects.equals(deviceIndex, that.deviceIndex)
                ;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects always get equal hashes.
        return Objects.hash(vendorId, inputDeviceId, deviceIndex);
    }

    @Override
    public String toString() {
        return "InputDeviceInfo{" +
                "vendorId='" + vendorId + '\'' +
                ", inputDeviceId=" + inputDeviceId +
                ", deviceIndex=" + deviceIndex +
                '}';
    }
}
