/*
 * Models an element whose text content is a string and which also carries two optional string
 * values, an enctype and a content type. Because the interface extends XmlString, the text content
 * is read and written through the inherited string-value methods, while the two extra values have
 * their own get, set, isSet and unset methods. The static type field binds the interface to its
 * compiled schema type, and every Factory method hands that type to the thread's context type
 * loader and casts the result back.
 */
package com.eviware.soapui.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Extending XmlString rather than XmlObject makes the element itself a string value, so its body
 * text comes from inherited methods such as getStringValue.
 */
public interface TestOnDemandContentConfig extends XmlString
{
    /**
     * Resolved once, when the interface initialises, from the named compiled type system through
     * this interface's class loader; this is the value each Factory method passes to the loader.
     */
    public static final SchemaType type = (SchemaType)org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader( TestOnDemandContentConfig.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s68F39428EB0E8CF6279B4BB5A74D5C32" ).resolveHandle( "testondemandcontent5f85type" );
    
    /**
     * Returns the enctype, or null when it is not present; isSetEnctype tells absence apart from
     * an empty string.
     */
    String getEnctype();
    
    XmlString xgetEnctype();
    
    boolean isSetEnctype();
    
    /**
     * Writes the enctype, creating it if missing.
     */
    void setEnctype( String enctype );
    
    void xsetEnctype( XmlString enctype );
    
    /**
     * Removes the enctype so that isSetEnctype reports false.
     */
    void unsetEnctype();
    
    /**
     * Returns the content-type string, not the SchemaType held in the static field named type; for
     * the schema type of an instance, use schemaType inherited from XmlObject.
     */
    String getType();
    
    /**
     * Typed view of the content-type value, bound to the document.
     */
    XmlString xgetType();
    
    boolean isSetType();
    
    /**
     * Writes the content type, creating it if missing; the argument is named contentType, while
     * the accessors use the shorter name.
     */
    void setType( String contentType );
    
    void xsetType( XmlString contentType );
    
    /**
     * Removes the content type, after which isSetType reports false and getType returns null.
     */
    void unsetType();
    
    /**
     * Static methods that create or parse instances of this string-valued type. Each overload
     * changes only the input source and the options; a null options argument gives default loader
     * behaviour.
     */
    public static final class Factory
    {
        public static TestOnDemandContentConfig newInstance()
        {
            // Creates an empty instance, with no text and neither optional value set.
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().newInstance( TestOnDemandContentConfig.type, null );
        }
        
        public static TestOnDemandContentConfig newInstance( XmlOptions options )
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().newInstance( TestOnDemandContentConfig.type, options );
        }
        
        public static TestOnDemandContentConfig parse( String s ) throws XmlException
        {
            // Parses XML text as this type; XmlException reports input the parser rejects, and the
            // result is cast to this interface.
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( s, TestOnDemandContentConfig.type, null );
        }
        
        public static TestOnDemandContentConfig parse( String s, XmlOptions options ) throws XmlException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( s, TestOnDemandContentConfig.type, options );
        }
        
        /**
         * Overloads reading from File, URL, InputStream or Reader also declare IOException, since
         * the loader reads the source itself.
         */
        public static TestOnDemandContentConfig parse( File file ) throws XmlException, IOException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( file, TestOnDemandContentConfig.type, null );
        }
        
        public static TestOnDemandContentConfig parse( File file, XmlOptions options ) throws XmlException, IOException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( file, TestOnDemandContentConfig.type, options );
        }
        
        public static TestOnDemandContentConfig parse( URL url ) throws XmlException, IOException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( url, TestOnDemandContentConfig.type, null );
        }
        
        public static TestOnDemandContentConfig parse( URL url, XmlOptions options ) throws XmlException, IOException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( url, TestOnDemandContentConfig.type, options );
        }
        
        public static TestOnDemandContentConfig parse( InputStream stream ) throws XmlException, IOException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( stream, TestOnDemandContentConfig.type, null );
        }
        
        public static TestOnDemandContentConfig parse( InputStream stream, XmlOptions options ) throws XmlException, IOException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( stream, TestOnDemandContentConfig.type, options );
        }
        
        public static TestOnDemandContentConfig parse( Reader reader ) throws XmlException, IOException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( reader, TestOnDemandContentConfig.type, null );
        }
        
        public static TestOnDemandContentConfig parse( Reader reader, XmlOptions options ) throws XmlException, IOException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( reader, TestOnDemandContentConfig.type, options );
        }
        
        /**
         * Takes a StAX reader and declares only XmlException.
         */
        public static TestOnDemandContentConfig parse( XMLStreamReader reader ) throws XmlException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( reader, TestOnDemandContentConfig.type, null );
        }
        
        public static TestOnDemandContentConfig parse( XMLStreamReader reader, XmlOptions options ) throws XmlException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( reader, TestOnDemandContentConfig.type, options );
        }
        
        /**
         * Builds the instance from an existing DOM node.
         */
        public static TestOnDemandContentConfig parse( Node node ) throws XmlException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( node, TestOnDemandContentConfig.type, null );
        }
        
        public static TestOnDemandContentConfig parse( Node node, XmlOptions options ) throws XmlException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( node, TestOnDemandContentConfig.type, options );
        }
        
        /**
         * Uses XmlBeans' older XMLInputStream interface and is deprecated in favour of the
         * XMLStreamReader overloads.
         */
        @Deprecated
        public static TestOnDemandContentConfig parse( XMLInputStream stream ) throws XmlException, XMLStreamException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( stream, TestOnDemandContentConfig.type, null );
        }
        
        @Deprecated
        public static TestOnDemandContentConfig parse( XMLInputStream stream, XmlOptions options ) throws XmlException, XMLStreamException
        {
            return (TestOnDemandContentConfig)XmlBeans.getContextTypeLoader().parse( stream, TestOnDemandContentConfig.type, options );
        }
        
        /**
         * Returns a stream from the loader that validates events against this type instead of
         * building an instance.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream stream ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, TestOnDemandContentConfig.type, null );
        }
        
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream stream, XmlOptions options ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, TestOnDemandContentConfig.type, options );
        }
        
        /**
         * Private so that no Factory object is ever created; all its members are static.
         */
        private Factory()
        {
        }
    }
}
