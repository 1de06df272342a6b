/*
 * Describes one image and its folder bucket. Identity rests on id alone, so sets and maps treat
 * photos with the same id as one.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.model

data class PhotoModel(
    val id: Long,
    val path: String,
    val name: String,
    val size: Long,
    val dateModifier: Long,
    val bucketId: String,
    val bucketName: String,
) {
    /**
     * Declared outside the constructor, so copy(), toString() and equality ignore it.
     */
    var cropPath: String = ""
    /**
     * Compares only id: two models with the same id but different paths are equal. This stays
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other.javaClass != this.javaClass) return false
        return (other as PhotoModel).id == this.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }


}
