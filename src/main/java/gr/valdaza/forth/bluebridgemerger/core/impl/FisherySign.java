package gr.valdaza.forth.bluebridgemerger.core.impl;

/**
 * The value type of the (unused) index map in GRSFUtilities.dissectFisheryRecords. It has no
 * members.
 */
public class FisherySign {
}
