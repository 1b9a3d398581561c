// Stand-in for Luban's CompressionPredicate (top.zibin:luban, not served here): decides whether a
// file is compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {

    /** True to compress the file at path, false to hand it back as it is. */
    boolean apply(String path);
}
