/** Stand-in for the Umeng share board settings; the app only creates it. */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {}
