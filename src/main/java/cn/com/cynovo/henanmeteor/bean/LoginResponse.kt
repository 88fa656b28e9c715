/*
 * Login reply whose two flags each check a different field.
 */
package cn.com.cynovo.henanmeteor.bean

data class LoginResponse(
    var message: String?,
    var name: String?,
    var resultCode: String?,
    var resultTips: String?,
    var resultValue: Int?
) {
    /**
     * Only this exact code counts as success; a null resultCode gives false.
     */
    val isLoginSucceed: Boolean
        get() = resultCode == "y1010001"

    /**
     * False when resultValue is null or not 1.
     */
    val isRequestSucceed: Boolean
        get() = resultValue == 1
}
