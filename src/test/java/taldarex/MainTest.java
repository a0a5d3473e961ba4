/*
 * Integration tests that drive Main.main with scripted keyboard input and then check the Clientes
 * table directly over JDBC. executar sets the database URL property, feeds the typed lines to
 * System.in and captures System.out; incluir builds the answers for one insert, and cliente reads
 * a row back. After each test, limpar deletes every row whose codigo starts with teste, so tests
 * don't see each other's records.
 */
package taldarex;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Test;

public class MainTest 
{
	static final String LOCAL="jdbc:mysql://localhost:3306/sistema?useSSL=false";
	
	/**
	 * Types the lines on System.in, runs Main.main against the database at url and returns what it printed.
	 */
	String executar(String url,String entrada)
	{
		// The URL is passed as the system property localBancoDados, which is set before main runs.
		System.setProperty("localBancoDados",url);
		PrintStream saidaOriginal=System.out;
		ByteArrayOutputStream saida=new ByteArrayOutputStream();
		// Keyboard.readString throws NoSuchElementException once these bytes run out, which is why
		// each script ends with 6, the Sair option.
		System.setIn(new ByteArrayInputStream(entrada.getBytes()));
		System.setOut(new PrintStream(saida,true));
		try {
			Main.main(new String[0]);
		} finally 
		{
			// Output is restored in finally, so a failing main does not keep swallowing the test
			// runner's output.
			System.setOut(saidaOriginal);
		}
		return saida.toString();
	}
	
	Connection conectar() throws SQLException
	{
		return DriverManager.getConnection(LOCAL,"administrador","SENHA_AQUI");
	}
	
	/**
	 * The client's fields joined by commas, or null when that codigo is not in Clientes.
	 */
	String cliente(String codigo) throws SQLException
	{
		try (Connection conexao=conectar())
		{
			PreparedStatement st=conexao.prepareStatement("Select * from Clientes Where codigo=?");
			st.setString(1,codigo);
			ResultSet rs=st.executeQuery();
			if(!rs.next())
				return null;
			String campos=rs.getString(1);
			for(int i=2;i<=7;i++)
				campos+=","+rs.getString(i);
			return campos;
		}
	}
	
	/**
	 * The typed lines of Incluir, confirmed with S.
	 */
	String incluir(String codigo,String nome)
	{
		// The answers are codigo and nome, then the five other field values, and finally S to
		// confirm.
		return "1\n"+codigo+"\n"+nome+"\nRua\nRio\nCentro\n2222\na@b.c\nS\n";
	}
	
	@After
	public void limpar() throws SQLException
	{
		try (Connection conexao=conectar())
		{
			conexao.createStatement().execute("Delete from Clientes Where codigo like 'teste%'");
		}
	}
	
	@Test
	public void incluirGravaSoComS() throws SQLException
	{
		// Only the second insert's confirmation is changed to N.
		executar(LOCAL,incluir("teste1","Ana")+incluir("teste2","Bia").replace("\nS\n","\nN\n")+"6\n");
		assertEquals("teste1,Ana,Rua,Rio,Centro,2222,a@b.c",cliente("teste1"));
		assertNull(cliente("teste2"));
	}
	
	@Test
	public void alterarTrocaOsValores() throws SQLException
	{
		String saida=executar(LOCAL,incluir("teste1","Ana")
				+"2\nteste1\nEva\nRua E\nLima\nSul\n5555\ne@b.c\nS\n"
				+"2\nteste1\nIvo\nRua I\nLima\nSul\n7777\ni@b.c\nN\n6\n");
		assertEquals("teste1,Eva,Rua E,Lima,Sul,5555,e@b.c",cliente("teste1"));
		assertFalse(saida.contains("Registro nao encontrado!"));
		// teste9 is never inserted, so changing it must report that it is missing.
		assertTrue(executar(LOCAL,"2\nteste9\n\n6\n").contains("Registro nao encontrado!"));
	}
	
	@Test
	public void excluirApagaSoComS() throws SQLException
	{
		executar(LOCAL,incluir("teste1","Ana")+incluir("teste2","Bia")+"3\nteste1\nS\n3\nteste2\nN\n6\n");
		assertNull(cliente("teste1"));
		assertNotNull(cliente("teste2"));
	}
	
	@Test
	public void listarMostraTodos()
	{
		String saida=executar(LOCAL,incluir("teste1","Ana")+incluir("teste2","Bia")+"4\n\n6\n");
		assertTrue(saida.contains("Nome_______:Ana"));
		assertTrue(saida.contains("Nome_______:Bia"));
	}
	
	@Test
	public void buscarMostraOCliente()
	{
		String saida=executar(LOCAL,incluir("teste1","Ana")+incluir("teste2","Bia")+"5\nteste2\n\n5\nteste9\n\n6\n");
		assertTrue(saida.contains("Nome_______:Bia"));
		assertFalse(saida.contains("Nome_______:Ana"));
		assertTrue(saida.contains("Registro nao encontrado!"));
	}
	
	@Test
	public void sairTerminaMain()
	{
		String saida=executar(LOCAL,"6\n");
		// Splitting on the text and subtracting one counts how often it appears, provided some
		// text follows the last match.
		assertEquals(1,saida.split("6 - Sair").length-1);
	}
	
	@Test
	public void opcaoInvalidaMostraOMenuDeNovo()
	{
		String saida=executar(LOCAL,"x\n9\n\n6\n");
		// The test expects x to produce no message, 9 to produce one, and the menu to be shown
		// twice.
		assertEquals(1,saida.split("Opcao Invalida!").length-1);
		assertEquals(2,saida.split("6 - Sair").length-1);
	}
	
	@Test
	public void semBancoNaoMostraMenu()
	{
		// Nothing is expected to answer on port 1, so the connection fails and the menu must never
		// be printed.
		String saida=executar("jdbc:mysql://localhost:1/sistema","");
		assertTrue(saida.contains("foi possivel se conectar ao Banco de Dados!"));
		assertFalse(saida.contains("1 - Incluir"));
	}
}
