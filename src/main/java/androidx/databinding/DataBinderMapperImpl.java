package androidx.databinding;

/** Normally generated into the app: DataBindingUtil loads this class by name to find the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelveno.editor.viewer.pdfreader.pdfviewer.DataBinderMapperImpl());
    }
}
