package lib.strings.base.util

object StringUtils {

    /**
     * False for null, empty and whitespace-only text.
     */
    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()
}
