/*
 * A serializable record of one file: its name, path, size, modification time, creation text and
 * URI, plus checked, starred and directory flags. It also holds shared comparators for sorting
 * lists of these records. The five static comparators are SortComparator instances. Their kind
 * codes 0 to 4 route back to the static compare methods here, which read the getters and compare
 * the results.
 */
package com.example.documenpro.model;

import java.io.Serializable;
import java.util.Comparator;

public class FileHolderModel implements Comparable<FileHolderModel>, Serializable {
    private String name;
    private String absolutePath;
    /**
     * This is a boxed Long that neither constructor sets. compareDate unboxes it, so sorting by
     * date before setLastModified has been called throws a NullPointerException.
     */
    private Long lastModified;
    /**
     * This is a boxed Long that the no-argument constructor leaves null. Both size comparisons
     * unbox it, so a record without a length throws a NullPointerException when sorted.
     */
    private Long length;
    private String createAt;
    private boolean isChecked;
    private boolean isStarred;
    private String fileUri;
    private boolean isDirectory;

    public FileHolderModel(){

    }

    public FileHolderModel(String name, Long length, String createAt) {
        this.name = name;
        this.length = length;
        this.createAt = createAt;
    }

    public String getName() {
        return this.name;
    }

    public Long getLastModified() {
        return this.lastModified;
    }

    public Long getLength() {
        return this.length;
    }

    public String getCreateAt() {
        return this.createAt;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setName(String name){
        this.name = name;
    }
    public void setLength(Long length){
        this.length= length;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setStarred(boolean starred) {
        isStarred = starred;
    }

    public boolean isStarred() {
        return isStarred;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public String getFileUri() {
        return fileUri;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public void setDirectory(boolean directory) {
        isDirectory = directory;
    }

    /**
     * The kind codes 0 to 4 select the comparison inside SortComparator.compare. These fields are
     * public and not final, so any caller can reassign them.
     */
    public static Comparator<FileHolderModel> sortDateComparator = new SortComparator(0);
    public static Comparator<FileHolderModel> sortNameAZComparator= new SortComparator(1);
    public static Comparator<FileHolderModel> sortNameZAComparator= new SortComparator(2);
    public static Comparator<FileHolderModel> sortFileSizeAscendingComparator = new SortComparator(3);
    public static Comparator<FileHolderModel> sortFileSizeDescendingComparator = new SortComparator(4);

    public static int compareDate(FileHolderModel f1, FileHolderModel f2){
        return Long.compare(f1.getLastModified(), f2.getLastModified());
    }

    /**
     * String.compareTo is case-sensitive. "Zeta" sorts before "alpha" here because 'Z' is 90 and
     * 'a' is 97.
     */
    public static int compareNameAscending(FileHolderModel f1, FileHolderModel f2){
        return f1.getName().compareTo(f2.getName());
    }

    /**
     * The arguments are swapped to reverse the ascending order, so "b" comes before "a".
     */
    public static int compareNameDescending(FileHolderModel f1, FileHolderModel f2){
        return f2.getName().compareTo(f1.getName());
    }

    public static int compareFileSizeAscending(FileHolderModel f1, FileHolderModel f2){
        return Long.compare(f1.getLength(), f2.getLength());
    }
    public static int compareFileSizeDescending(FileHolderModel f1, FileHolderModel f2){
        return Long.compare(f2.getLength(), f1.getLength());
    }

    /**
     * Every pair compares as equal, so a stable sort by natural order leaves the list in its
     * existing order.
     */
    @Override
    public int compareTo(FileHolderModel fileHolderModel) {
        return 0;
    }
}
