package app.dalnobex;

/**
 * One dex file's entry of a read profile, as AssetProfileLoader caches them.
 */
public final class ProfileEntry {
}
