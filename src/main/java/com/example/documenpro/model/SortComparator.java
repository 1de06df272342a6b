/*
 * A Comparator over FileHolderModel that picks one of FileHolderModel's five static comparisons by
 * an integer kind fixed in the constructor.
 */
package com.example.documenpro.model;

import java.util.Comparator;

public class SortComparator implements Comparator<FileHolderModel> {
    private int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(FileHolderModel fileHolderModel, FileHolderModel t1) {
            switch (kind){
                case 0:
                    return FileHolderModel.compareDate(fileHolderModel,t1);
                case 1:
                    return FileHolderModel.compareNameAscending(fileHolderModel,t1);
                case 2:
                    return FileHolderModel.compareNameDescending(fileHolderModel,t1);
                case 3:
                    return FileHolderModel.compareFileSizeAscending(fileHolderModel,t1);
                case 4:
                    return FileHolderModel.compareFileSizeDescending(fileHolderModel,t1);

            }
            // Any kind outside 0 to 4, such as 7, falls back to size descending, the same as kind
            // 4.
            return FileHolderModel.compareFileSizeDescending(fileHolderModel,t1);
    }
}
