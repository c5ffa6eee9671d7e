/*
 * Models a command element with two string values, a name and a parameters string, each readable
 * as a Java String or as a typed XmlString. The static type field binds the interface to its
 * compiled schema type, and each Factory method passes that type to the thread's context type
 * loader to create or parse a document and casts the result back. None of the values has an isSet
 * or unset method, so callers can neither test for presence nor remove a value through this
 * interface, only read and overwrite it.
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
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface TestOnDemandCommandConfig extends XmlObject
{
    /**
     * Resolved once, at interface initialisation, from the named compiled type system loaded
     * through this interface's class loader; all Factory overloads pass this value to the loader.
     */
    public static final SchemaType type = (SchemaType)org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader( TestOnDemandCommandConfig.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s68F39428EB0E8CF6279B4BB5A74D5C32" ).resolveHandle( "testondemandcommandd6f3type" );
    
    /**
     * Returns the name as text, or null when the document holds none; there is no isSet method to
     * check first.
     */
    String getName();
    
    /**
     * Returns the name as a typed XmlString bound to the document, so changes made through it show
     * up in this element.
     */
    XmlString xgetName();
    
    /**
     * Overwrites the name, creating the value if it is missing.
     */
    void setName( String name );
    
    /**
     * Sets the name from an XmlString, keeping its schema form instead of converting through a
     * Java String.
     */
    void xsetName( XmlString name );
    
    /**
     * The parameters value is held as a single string; any inner structure is left to the code
     * that reads it.
     */
    String getParameters();
    
    XmlString xgetParameters();
    
    /**
     * Overwrites the parameters string; there is no way to remove it, only to replace it.
     */
    void setParameters( String parameters );
    
    void xsetParameters( XmlString parameters );
    
    /**
     * Static creation and parsing methods; each one delegates to the context type loader with this
     * interface's type. A null options argument, as in every one-argument overload, means default
     * loader settings.
     */
    public static final class Factory
    {
        public static TestOnDemandCommandConfig newInstance()
        {
            // Creates an empty element of this type without parsing any input.
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().newInstance( TestOnDemandCommandConfig.type, null );
        }
        
        public static TestOnDemandCommandConfig newInstance( XmlOptions options )
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().newInstance( TestOnDemandCommandConfig.type, options );
        }
        
        public static TestOnDemandCommandConfig parse( String s ) throws XmlException
        {
            // Parses XML text as this type and casts the result; rejected input raises
            // XmlException.
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( s, TestOnDemandCommandConfig.type, null );
        }
        
        public static TestOnDemandCommandConfig parse( String s, XmlOptions options ) throws XmlException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( s, TestOnDemandCommandConfig.type, options );
        }
        
        /**
         * File, URL, InputStream and Reader overloads add IOException because the loader opens or
         * reads the source.
         */
        public static TestOnDemandCommandConfig parse( File file ) throws XmlException, IOException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( file, TestOnDemandCommandConfig.type, null );
        }
        
        public static TestOnDemandCommandConfig parse( File file, XmlOptions options ) throws XmlException, IOException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( file, TestOnDemandCommandConfig.type, options );
        }
        
        public static TestOnDemandCommandConfig parse( URL url ) throws XmlException, IOException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( url, TestOnDemandCommandConfig.type, null );
        }
        
        public static TestOnDemandCommandConfig parse( URL url, XmlOptions options ) throws XmlException, IOException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( url, TestOnDemandCommandConfig.type, options );
        }
        
        public static TestOnDemandCommandConfig parse( InputStream stream ) throws XmlException, IOException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( stream, TestOnDemandCommandConfig.type, null );
        }
        
        public static TestOnDemandCommandConfig parse( InputStream stream, XmlOptions options ) throws XmlException, IOException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( stream, TestOnDemandCommandConfig.type, options );
        }
        
        public static TestOnDemandCommandConfig parse( Reader reader ) throws XmlException, IOException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( reader, TestOnDemandCommandConfig.type, null );
        }
        
        public static TestOnDemandCommandConfig parse( Reader reader, XmlOptions options ) throws XmlException, IOException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( reader, TestOnDemandCommandConfig.type, options );
        }
        
        /**
         * Reads from a StAX reader at its current position; no IOException is declared for this
         * source.
         */
        public static TestOnDemandCommandConfig parse( XMLStreamReader reader ) throws XmlException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( reader, TestOnDemandCommandConfig.type, null );
        }
        
        public static TestOnDemandCommandConfig parse( XMLStreamReader reader, XmlOptions options ) throws XmlException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( reader, TestOnDemandCommandConfig.type, options );
        }
        
        /**
         * Wraps an existing DOM node as this type instead of reading text.
         */
        public static TestOnDemandCommandConfig parse( Node node ) throws XmlException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( node, TestOnDemandCommandConfig.type, null );
        }
        
        public static TestOnDemandCommandConfig parse( Node node, XmlOptions options ) throws XmlException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( node, TestOnDemandCommandConfig.type, options );
        }
        
        /**
         * Deprecated overloads built on XmlBeans' older XMLInputStream interface; the
         * XMLStreamReader forms replace them.
         */
        @Deprecated
        public static TestOnDemandCommandConfig parse( XMLInputStream stream ) throws XmlException, XMLStreamException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( stream, TestOnDemandCommandConfig.type, null );
        }
        
        @Deprecated
        public static TestOnDemandCommandConfig parse( XMLInputStream stream, XmlOptions options ) throws XmlException, XMLStreamException
        {
            return (TestOnDemandCommandConfig)XmlBeans.getContextTypeLoader().parse( stream, TestOnDemandCommandConfig.type, options );
        }
        
        /**
         * Returns a validating stream from the loader instead of an instance, checking events
         * against this type as they pass.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream stream ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, TestOnDemandCommandConfig.type, null );
        }
        
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream stream, XmlOptions options ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, TestOnDemandCommandConfig.type, options );
        }
        
        /**
         * Private constructor; Factory has only static members and is never instantiated.
         */
        private Factory()
        {
        }
    }
}
