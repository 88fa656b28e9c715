package cn.com.cynovo.henanmeteor.bean

/**
 * RSA公钥
 */
class RsaPublicKey(val publicKey: String)
