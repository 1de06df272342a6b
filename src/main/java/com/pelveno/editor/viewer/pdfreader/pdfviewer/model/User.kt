/*
 * Holds a user's numeric id, which is 0 unless one is given.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.model

class User (var idUser:Int = 0){}
