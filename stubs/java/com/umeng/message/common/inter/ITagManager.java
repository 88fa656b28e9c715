/** Stand-in for the Umeng push SDK's tag result holder: errors stays null on success. */
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public String errors;
    }
}
