/*
 * Picks one comparison rule from the integer kind given at construction, then casts both arguments
 * to the type that rule expects before comparing them. Kinds 0 to 4 hand FileHolderModel pairs to
 * its date, name and size comparators. Kinds 5 to 7 order records by a nullable value, with larger
 * values first. Kinds 8 to 19 forward to helper comparators or natural ordering for files,
 * documents, keys, filters, tasks and strings, and any other kind falls back to plain String
 * order. The caller must pass elements of the type that matches kind, or the cast throws
 * ClassCastException.
 */
package com.example.documenpro.model

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.firebase.firestore.core.FieldFilter
import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.FieldIndex
import com.google.firebase.firestore.model.MutableDocument
import com.google.firebase.firestore.model.TargetIndexMatcher
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.firestore.util.Util
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.ListSignatureActivity
import okhttp3.CipherSuite
import java.io.File
import java.util.Comparator

/**
 * kind is fixed for the life of the comparator, so one instance sorts a whole collection by a
 * single rule.
 */
class SortComparator(val kind : Int): Comparator<Any> {
    /**
     * The suppression covers the unchecked cast to Comparable<Any> in kind 17.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any?, o2: Any?): Int {
        when(kind) {
            0 -> {
                // Each cast checks the type and smart-casts o1 and o2, so the call below can treat
                // them as FileHolderModel.
                o1 as FileHolderModel
                o2 as FileHolderModel
                return FileHolderModel.compareDate(o1, o2)
            }

            1 -> {
                o1 as FileHolderModel
                o2 as FileHolderModel
                return FileHolderModel.compareNameAscending(o1, o2)
            }

            2 -> {
                o1 as FileHolderModel
                o2 as FileHolderModel
                return FileHolderModel.compareNameDescending(o1, o2)
            }

            3 -> {
                o1 as FileHolderModel
                o2 as FileHolderModel
                return FileHolderModel.compareFileSizeAscending(o1, o2)
            }

            4 -> {
                o1 as FileHolderModel
                o2 as FileHolderModel
                return FileHolderModel.compareFileSizeDescending(o1, o2)
            }

            5 -> {
                o1 as InstrumentData
                o2 as InstrumentData
                var result: Int = 0
                // When CrashShieldHandler.b returns true for ANRHandler, the comparison stops and
                // every pair reports 0, so a stable sort keeps the input order.
                if (CrashShieldHandler.b(
                        ANRHandler::class.java
                    )
                ) {
                    return result
                }
                try {
                    // If o1.g is null the result is -1 whatever o2 holds, and if only o2.g is null
                    // the result is 1, so items without a value move ahead of items that have one.
                    val o1Index = o1.g
                    if (o1Index != null) {
                        val o2Index = o2.g
                        if (o2Index != null) {
                            // The order is reversed: for o1.g = 5 and o2.g = 3, 3 < 5 gives -1, so
                            // 5 sorts before 3 and larger values come first.
                            return if (o2Index < o1Index) {
                                -1;
                            } else if (o2Index == o1Index) {
                                0;
                            } else {
                                1;
                            }
                        } else {
                            return 1
                        }
                    } else {
                        return -1
                    }
                } catch (t: Throwable) {
                    // Any throwable from the comparison goes to CrashShieldHandler.a, and the case
                    // then returns result, which is still 0.
                    CrashShieldHandler.a(
                        ANRHandler::class.java,
                        t
                    )
                }
                return result
            }

            6 -> {
                o1 as InstrumentData
                o2 as InstrumentData
                // This uses the same rule as kind 5, but without the CrashShieldHandler guard or
                // catch, so an exception here reaches the sort.
                val lastModifieded = o1.g
                if(lastModifieded != null) {
                    val o1LastModifieded = lastModifieded
                    val o2LastModifieded = o2.g
                    if(o2LastModifieded != null) {
                        return if (o2LastModifieded < o1LastModifieded) {
                            -1
                        } else if (o2LastModifieded == o1LastModifieded) {
                            0
                        } else {
                            1
                        }
                    }
                    return 1
                }
                return -1

            }

            7 -> {
                o1 as ErrorReportData
                o2 as ErrorReportData
                // This applies the same descending, null-first rule as kind 6 to
                // ErrorReportData.c.
                val errorTimestamp = o1.c
                if(errorTimestamp != null) {
                    val o1ErrorTimestamp = errorTimestamp
                    val o2ErrorTimestamp = o2.c
                    if(o2ErrorTimestamp != null) {
                        return if (o2ErrorTimestamp < o1ErrorTimestamp) {
                            -1
                        } else if (o2ErrorTimestamp == o1ErrorTimestamp) {
                            0
                        } else {
                            1
                        }
                    }
                    return 1
                }
                return -1
            }

            8 -> {
                o1 as File
                o2 as File
                // Kinds 8 and 9 both take File pairs but forward to different helpers, so the
                // order depends on which kind was chosen.
                return CrashlyticsReportPersistence.d(o1, o2)
            }

            9 -> {
                o1 as File
                o2 as File
                return CrashlyticsReportPersistence.c(o1, o2)
            }

            10 -> {
                o1 as Document
                o2 as Document
                return Document.a(o1, o2)
            }

            11 -> {
                o1 as DocumentKey
                o2 as DocumentKey
                return o1.compareTo(o2)
            }

            12 -> {
                o1 as FieldIndex
                o2 as FieldIndex
                return  FieldIndex.a(o1, o2)
            }

            13 -> {
                o1 as MutableDocument
                o2 as MutableDocument
                return  FieldIndex.IndexOffset.a(o1, o2)
            }

            14 -> {
                o1 as FieldFilter
                o2 as FieldFilter
                return  TargetIndexMatcher.a(o1, o2)
            }

            15 -> {
                o1 as AsyncQueue.DelayedTask
                o2 as AsyncQueue.DelayedTask
                return  AsyncQueue.a(o1, o2)
            }

            16 -> {
                // Kind 16 keeps the star-projected type and leaves the comparison to Util.a, while
                // kind 17 calls compareTo directly, so both values must accept each other's type.
                o1 as Comparable<*>
                o2 as Comparable<*>
                return  Util.a(o1, o2)
            }

            17 -> {
                o1 as Comparable<Any>
                o2 as Comparable<Any>
                return  o1.compareTo(o2)
            }

            18 -> {
                o1 as File
                o2 as File
                return  ListSignatureActivity.compareByLastModified(o1, o2)
            }

            19 -> {
                o1 as String
                o2 as String
                return  CipherSuite.a(o1, o2)
            }

            else -> {
                // Every kind not listed above uses case-sensitive lexicographic String order.
                o1 as String
                o2 as String
                return  o1.compareTo(o2)
            }
        }
    }

}
