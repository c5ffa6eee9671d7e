/*
 * Defines the typed XmlBeans view of an XML document whose single top-level element is
 * interfaceCoverage, and the static Factory that creates or loads such documents. Every Factory
 * method delegates to the thread's context type loader and passes the schema type held in the type
 * constant, so the loader knows which document type to build and the returned object can be cast
 * to this interface. Each method comes in a pair: the one-argument form passes null options, which
 * means default behaviour, and the other forwards the caller's XmlOptions unchanged. After
 * creating or parsing a document, callers reach its content through getInterfaceCoverage, or
 * create that element with addNewInterfaceCoverage or setInterfaceCoverage.
 */
package com.eviware.soapui.coverage;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * An XML document.<br>
 * This is a document type.<br>
 * The function of this document is to wrap an instance
 * of the global element interfaceCoverage, as
 * well as provide the necessary namespace declarations usually
 * found in the top-level element of a document.<br>
 */
public interface InterfaceCoverageDocument extends XmlObject {
    /** A basic constant referring to this schema type system. */
    static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(InterfaceCoverageDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s68F39428EB0E8CF6279B4BB5A74D5C32").resolveHandle("interfacecoverage85f7doctype");

    /** Gets the "interfaceCoverage" element */
    InterfaceCoverageType getInterfaceCoverage();

    /** Sets the "interfaceCoverage" element */
    void setInterfaceCoverage(InterfaceCoverageType interfaceCoverage);

    /** Appends and returns a new empty "interfaceCoverage" element */
    InterfaceCoverageType addNewInterfaceCoverage();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates a document that has no interfaceCoverage element yet, so getInterfaceCoverage
         * has nothing to return until addNewInterfaceCoverage or setInterfaceCoverage is called.
         */
        public static InterfaceCoverageDocument newInstance() {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().newInstance(
                    InterfaceCoverageDocument.type, null);
        }

        /**
         * Same as the no-argument form, but the caller's options are handed to the loader as
         * given.
         */
        public static InterfaceCoverageDocument newInstance(XmlOptions options) {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().newInstance(
                    InterfaceCoverageDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static InterfaceCoverageDocument parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // Parses XML text held in memory. The type argument makes the loader build this
            // document type, which is why the cast to InterfaceCoverageDocument is expected to
            // succeed; text that is not well-formed XML is reported as XmlException.
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    InterfaceCoverageDocument.type, null);
        }

        /**
         * Same as the string parse above, with caller options for the parse in place of null.
         */
        public static InterfaceCoverageDocument parse(java.lang.String xmlAsString, XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    InterfaceCoverageDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static InterfaceCoverageDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // Reads the document from disk. A failure to read the file is reported as IOException,
            // while bad XML content is reported as XmlException.
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(file,
                    InterfaceCoverageDocument.type, null);
        }

        /**
         * File variant that forwards caller options to the loader.
         */
        public static InterfaceCoverageDocument parse(java.io.File file, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(file,
                    InterfaceCoverageDocument.type, options);
        }

        /**
         * Loads the document from the resource the URL points to, so both I/O errors and XML
         * errors can occur.
         */
        public static InterfaceCoverageDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader()
                    .parse(u, InterfaceCoverageDocument.type, null);
        }

        /**
         * URL variant with caller options.
         */
        public static InterfaceCoverageDocument parse(java.net.URL u, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(u, InterfaceCoverageDocument.type,
                    options);
        }

        /**
         * Parses raw bytes, so the character encoding comes from the XML content itself rather
         * than from the caller.
         */
        public static InterfaceCoverageDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(is,
                    InterfaceCoverageDocument.type, null);
        }

        /**
         * InputStream variant with caller options.
         */
        public static InterfaceCoverageDocument parse(java.io.InputStream is, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(is,
                    InterfaceCoverageDocument.type, options);
        }

        /**
         * A Reader supplies characters that are already decoded, so an encoding named in the XML
         * declaration does not change how the text is read.
         */
        public static InterfaceCoverageDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(r,
                    InterfaceCoverageDocument.type, null);
        }

        /**
         * Reader variant with caller options.
         */
        public static InterfaceCoverageDocument parse(java.io.Reader r, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(r,
                    InterfaceCoverageDocument.type, options);
        }

        /**
         * Builds the document from StAX events. Only XmlException is declared here, with no
         * IOException, unlike the file, URL, stream and Reader forms.
         */
        public static InterfaceCoverageDocument parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(sr,
                    InterfaceCoverageDocument.type, null);
        }

        /**
         * XMLStreamReader variant with caller options.
         */
        public static InterfaceCoverageDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(sr,
                    InterfaceCoverageDocument.type, options);
        }

        /**
         * Builds the document from an existing DOM tree rather than from text, so no IOException
         * is declared.
         */
        public static InterfaceCoverageDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(node,
                    InterfaceCoverageDocument.type, null);
        }

        /**
         * DOM variant with caller options.
         */
        public static InterfaceCoverageDocument parse(org.w3c.dom.Node node, XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(node,
                    InterfaceCoverageDocument.type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static InterfaceCoverageDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Parses from the older XmlBeans XMLInputStream API, which can also fail with that
            // API's XMLStreamException.
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(xis,
                    InterfaceCoverageDocument.type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static InterfaceCoverageDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Deprecated XMLInputStream variant with caller options.
            return (InterfaceCoverageDocument) XmlBeans.getContextTypeLoader().parse(xis,
                    InterfaceCoverageDocument.type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Does not build a document. It wraps the given stream so that the events passing
            // through it are validated against this document type.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, InterfaceCoverageDocument.type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Validating-stream variant with caller options.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, InterfaceCoverageDocument.type, options);
        }

        /**
         * The private constructor keeps Factory as a holder for static methods only, so it cannot
         * be instantiated.
         */
        private Factory() {} // No instance of this class allowed
    }
}
