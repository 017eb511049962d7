package cc.tortetix.google.grassfarm_en;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Permission name built from this package, used to receive GCM messages addressed to it.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="cc.tortetix.google.grassfarm_en.permission.C2D_MESSAGE";
    }
}
