/** Stand-in for the Umeng share result listener; the stand-in share board never reports, so it has no methods. */
package com.umeng.socialize;

public interface UMShareListener {}
